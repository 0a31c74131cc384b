/*
 * Pairs an integer color id with a tag string and converts that pair between a database Cursor, an
 * Android Parcel and public fields. The Cursor constructor reads by the positions in Columns, and
 * the Parcel constructor mirrors the order used by writeToParcel.
 */
package com.fennobex.speakapp.calendardatamodel;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

/**
 * Simple data model class for keeping track of color id, and the tags to associate with each color id.
 */

public class ColorEventTagModel implements Parcelable {

    public static class Columns implements BaseColumns {

        public static final String COLOR_ID = "color_id";
        public static final String EVENT_TAG = "event_tag";
        /**
         * Unlike the other models' projections, this one is public; its order must match the three
         * *_INDEX constants.
         */
        public static final String[] COLOREVENTTAG_QUERY_COLUMNS = {
                _ID,
                COLOR_ID,
                EVENT_TAG
        };
        public static final int _ID_INDEX = 0;
        public static final int COLOR_ID_INDEX= 1;
        public static final int EVENT_TAG_INDEX = 2;

    }

    public int _id;
    public int color_id;
    public String event_tag;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, int, string; ColorEventTagModel(Parcel) reads the values back in that
        // same order.
        dest.writeInt(_id);
        dest.writeInt(color_id);
        dest.writeString(event_tag);
    }

    public static final Creator<ColorEventTagModel> CREATOR = new Creator<ColorEventTagModel>() {
        @Override
        public ColorEventTagModel createFromParcel(Parcel in) {
            return new ColorEventTagModel(in);
        }

        @Override
        public ColorEventTagModel[] newArray(int size) {
            return new ColorEventTagModel[size];
        }
    };

    /**
     * Reads the cursor's current row by position, so the query must use
     * COLOREVENTTAG_QUERY_COLUMNS order; a null tag column stays null.
     */
    public ColorEventTagModel(Cursor cursor) {
        _id = cursor.getInt(Columns._ID_INDEX);
        color_id = cursor.getInt(Columns.COLOR_ID_INDEX);
        event_tag = cursor.getString(Columns.EVENT_TAG_INDEX);
    }


    public ColorEventTagModel(Parcel in) {
        _id = in.readInt();
        color_id = in.readInt();
        event_tag = in.readString();
    }

    /**
     * Blank pairing: -1 for both ids and an empty tag rather than null.
     */
    public ColorEventTagModel() {
        _id = -1;
        color_id = -1;
        event_tag = "";
    }


}
