/*
 * Checks ColorEventTagModel both ways in. One test builds it from a cursor row that QueryRows.read
 * queries with the model's query columns. The other reads it back from a Parcel written by a blank
 * model whose _id was never set, so -1 is expected to come back.
 */
package com.fennobex.speakapp.calendardatamodel;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorEventTagModelTest {

    @Test
    public void readsEveryFieldFromItsQueryColumn() {
        ContentValues row = new ContentValues();
        row.put(ColorEventTagModel.Columns._ID, 1);
        row.put(ColorEventTagModel.Columns.COLOR_ID, 5);
        row.put(ColorEventTagModel.Columns.EVENT_TAG, "doctor");

        ColorEventTagModel t = QueryRows.read(ColorEventTagModel.Columns.COLOREVENTTAG_QUERY_COLUMNS,
                null, ColorEventTagModel::new, row).get(0);

        assertEquals(1, t._id);
        assertEquals(5, t.color_id);
        assertEquals("doctor", t.event_tag);
    }

    @Test
    public void parcelGivesBackEveryField() {
        ColorEventTagModel t = new ColorEventTagModel();
        t.color_id = 5;
        t.event_tag = "doctor";
        Parcel parcel = Parcel.obtain();
        t.writeToParcel(parcel, 0);
        // The parcel is rewound to 0, or createFromParcel would start past the written data.
        parcel.setDataPosition(0);

        ColorEventTagModel u = ColorEventTagModel.CREATOR.createFromParcel(parcel);

        // The fields left as the blank model set them come back too.
        assertEquals(-1, u._id);
        assertEquals(5, u.color_id);
        assertEquals("doctor", u.event_tag);
        // Only the length is checked; newArray leaves its slots empty.
        assertEquals(4, ColorEventTagModel.CREATOR.newArray(4).length);
    }
}
