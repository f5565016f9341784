package com.talrirex.uis.classTest;

import com.talrirex.uis.classTest.models.ClassTestModel;

import java.util.ArrayList;

/**
 * Told when a subject is picked, with the tests of that subject.
 */
public interface ClassTestListItemListener {
    void onItemSelected(ArrayList<ClassTestModel> classTestModels);
}
