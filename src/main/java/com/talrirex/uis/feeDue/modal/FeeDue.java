/*
 * Holds one fee due for a student: fee head, term name, amount as text, due date, remark and the
 * linked Student. It is built from a JSON object of the fee-due reply or field by field through
 * setters. The BEAN mode of @Parcel moves it through these getters and setters, in the fixed order
 * FeeDue$$Parcelable uses.
 */
package com.talrirex.uis.feeDue.modal;

import android.text.format.DateFormat;

import com.talrirex.uis.modals.Student;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FeeDue {

    private String feeHead;
    private Date dueAsOn;
    private String amount;
    private String remark;
    private String termName;
    private Student student;

    public FeeDue(){}

    /**
     * Each key is read in its own try, so a missing key leaves only that field null and never
     * stops the others.
     */
    public FeeDue(JSONObject jsonObject){

        try{
            setFeeHead(jsonObject.getString("fee_head"));
        }catch (JSONException err){
        }

        try{
            setTermName(jsonObject.getString("term_name"));
        }catch (JSONException err){
        }

        try{
            setAmount(jsonObject.getString("amount"));
        }catch (JSONException err){
        }

        // Dates are parsed as year-month-day; an unparsable value is logged and dueAsOn stays
        // null. SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
        // failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try{
            this.dueAsOn = simpleDateFormat.parse(jsonObject.getString("due_as_on"));

        }catch (JSONException err){

        }catch (ParseException e) {
            e.printStackTrace();
        }

        try{
            // The JSON key other_remark fills remark, through the filtering setter.
            setRemark(jsonObject.getString("other_remark"));
        }catch (JSONException err){

        }
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getFeeHead() {
        return feeHead;
    }

    public void setFeeHead(String feeHead) {
        this.feeHead = feeHead;
    }

    public Date getDueAsOn() {
        return dueAsOn;
    }

    public void setDueAsOn(Date dueAsOn) {
        this.dueAsOn = dueAsOn;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Null and the literal text "null" are ignored, so any earlier remark is kept.
     */
    public void setRemark(String remark) {
        if(remark == null || remark.equals("null")){
        }else{
            this.remark = remark;
        }
    }

    /**
     * Formats dueAsOn as day, short month name and year; a NullPointerException during formatting,
     * as from a null dueAsOn, gives null.
     */
    public String getListDisplayDate() {

        try {
            return DateFormat.format("dd-MMM-yyyy", this.dueAsOn).toString();
        }catch (NullPointerException err){
            return null;
        }
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }
}
