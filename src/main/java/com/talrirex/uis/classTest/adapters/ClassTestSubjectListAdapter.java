/*
 * Fills an expandable list in which each group is a subject and each child is one of that
 * subject's class tests. Groups are the ClassTestSubjectModel items passed to setData, and
 * children come from each subject's getTestList. getGroupView and getChildView reuse a recycled
 * row when one is given, or inflate a new one, then fill a name and an "obtained/max" mark; a
 * negative mark shows as blank text. SubjectHolder repeats the same binding rules for RecyclerView
 * rows and handles both item types.
 */
package com.talrirex.uis.classTest.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.classTest.ClassTestListItemListener;
import com.talrirex.uis.classTest.models.ClassTestModel;
import com.talrirex.uis.classTest.models.ClassTestSubjectModel;

import java.util.ArrayList;

public class ClassTestSubjectListAdapter extends BaseExpandableListAdapter {
    /**
     * Starts as an empty list so getGroupCount returns 0 before setData is called.
     */
    private ArrayList<ClassTestSubjectModel> data = new ArrayList<>();
    Context context;
    private ClassTestListItemListener mClassTestListItemListener;

    public ClassTestSubjectListAdapter(ClassTestListItemListener classTestListItemListener, Context context) {
        this.context = context;
        this.mClassTestListItemListener = classTestListItemListener;
    }

    /**
     * Stores the caller's list reference, then tells the list view to rebuild its groups and
     * children.
     */
    public void setData(ArrayList<ClassTestSubjectModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each subject's getTestList must be non-null, or counting its children throws
        // NullPointerException.
        return data.get(groupPosition).getTestList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getTestList().get(childPosition);
    }

    /**
     * Every id is 0; hasStableIds returning false tells the list not to rely on these ids.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflating with a null parent means the layout's root parameters are not applied.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_class_test_subject, null);
        }
        TextView subjectNameTextView = convertView.findViewById(R.id.subject_name);
        TextView markTextView = convertView.findViewById(R.id.mark);

        ClassTestSubjectModel classTestSubjectModel = (ClassTestSubjectModel) getGroup(groupPosition);
        subjectNameTextView.setText(classTestSubjectModel.getSubjectName());
        // A negative average stands for "no mark" and clears the text. Otherwise %s prints each
        // value's string form, so 7 and 10 give "7/10".
        if (classTestSubjectModel.getAvgObtainedMark() < 0) {
            markTextView.setText("");
        } else {
            markTextView.setText(String.format("%s/%s", classTestSubjectModel.getAvgObtainedMark(), classTestSubjectModel.getAvgMaxMark()));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Child rows use their own layout but the same subject_name and mark view ids, so the
            // lookups below work for both kinds of row.
            convertView = inflater.inflate(R.layout.adapter_class_test_exam, null);
        }
        TextView subjectNameTextView = convertView.findViewById(R.id.subject_name);
        TextView markTextView = convertView.findViewById(R.id.mark);

        ClassTestModel classTestModel = (ClassTestModel) getChild(groupPosition, childPosition);
        subjectNameTextView.setText(classTestModel.getTestName());
        // Uses the same negative-means-blank rule as the group rows, applied to the single test's
        // obtained mark.
        if (classTestModel.getObtainedMark() < 0) {
            markTextView.setText("");
        } else {
            markTextView.setText(String.format("%s/%s", classTestModel.getObtainedMark(), classTestModel.getMaxMark()));
        }
        return convertView;
    }

    /**
     * Returning false makes the list treat child rows as non-selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Registers itself as the row's click listener in the constructor, and binds either a subject
     * or a single test into the same three views.
     */
    class SubjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView subjectNameTextView;
        private TextView markTextView;
        private View hasAction;


        SubjectHolder(View itemView) {
            super(itemView);
            subjectNameTextView = itemView.findViewById(R.id.subject_name);
            markTextView = itemView.findViewById(R.id.mark);
            hasAction = itemView.findViewById(R.id.has_action);
            itemView.setOnClickListener(this);
        }

        /**
         * Items of both types share the views, so each branch sets every view, including
         * has_action, to clear whatever an earlier bind left. An item of neither type leaves the
         * views unchanged.
         */
        void bindView(Object item) {
            if (item instanceof ClassTestSubjectModel) {
                hasAction.setVisibility(View.VISIBLE);
                ClassTestSubjectModel classTestSubjectModel = (ClassTestSubjectModel) item;
                subjectNameTextView.setText(classTestSubjectModel.getSubjectName());
                if (classTestSubjectModel.getAvgObtainedMark() < 0) {
                    markTextView.setText("");
                } else {
                    markTextView.setText(String.format("%s/%s", classTestSubjectModel.getAvgObtainedMark(), classTestSubjectModel.getAvgMaxMark()));
                }
            }
            if (item instanceof ClassTestModel) {
                hasAction.setVisibility(View.GONE);
                ClassTestModel classTestModel = (ClassTestModel) item;
                subjectNameTextView.setText(classTestModel.getTestName());
                if (classTestModel.getObtainedMark() < 0) {
                    markTextView.setText("");
                } else {
                    markTextView.setText(String.format("%s/%s", classTestModel.getObtainedMark(), classTestModel.getMaxMark()));
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
