/*
 * Realm-stored record of a notification: title, message, module and article ids, package name, a
 * nullable creation time, target app and url. Parceler's BEAN mode moves it through the getter and
 * setter pairs below, which is what the Notification$$Parcelable wrapper calls. getAll reads every
 * stored Notification from the default Realm into a plain ArrayList.
 */
package com.talrirex.uis.notifications;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;

import java.util.ArrayList;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * This class is for saving notifications locally.
 */
@Parcel(Parcel.Serialization.BEAN)
public class Notification extends RealmObject {


    @Ignore
    public static final String PARCEL_KEY = "Notification_PARCEL_KEY";

    private String title;

    private String message;

    private int moduleId;

    private int articleId;

    private String packageName;

    /**
     * Boxed Long rather than long so that an unknown time can be null; the parcel wrapper writes a
     * separate presence marker for it.
     */
    private Long createdDate;

    private String targetApp;

    private String url;

    public Notification(JSONObject jsonObject) {

    }

    public Notification() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }


    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public String getTargetApp() {
        return targetApp;
    }

    public void setTargetApp(String targetApp) {
        this.targetApp = targetApp;
    }

    /**
     * Copies the query results one by one into an ArrayList. Each element is the object returned
     * by results.get, not a detached copy made here. An empty store yields an empty list, not
     * null.
     */
    public static ArrayList<Notification> getAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Notification> results = realm.where(Notification.class).findAll();
        ArrayList<Notification> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            list.add(results.get(i));
        }
        return list;
    }

}
