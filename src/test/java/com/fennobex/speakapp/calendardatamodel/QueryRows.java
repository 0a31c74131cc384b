package com.fennobex.speakapp.calendardatamodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Test helper: stores rows in a plain in-memory table whose columns are a model's query columns,
 * queries them back with that projection and builds a model from each row, as a caller would.
 */
final class QueryRows {

    static <T> List<T> read(String[] columns, String orderBy, Function<Cursor, T> model,
                            ContentValues... rows) {
        List<T> models = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL("CREATE TABLE t (" + TextUtils.join(", ", columns) + ")");
            for (ContentValues row : rows) {
                db.insert("t", null, row);
            }
            try (Cursor cursor = db.query("t", columns, null, null, null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    models.add(model.apply(cursor));
                }
            }
        }
        return models;
    }
}
