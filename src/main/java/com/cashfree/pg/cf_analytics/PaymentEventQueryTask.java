/*
 * Runnable that reads the analytics database held by dbHolder and passes the result to callback on
 * whichever thread runs it. The result is either a Boolean saying whether the PAYMENT_EVENT table
 * has rows, or a list of the twenty oldest events. Each loaded event also gets its primaryData and
 * secondaryData from two calls on dbHolder keyed by the row id.
 */
package com.cashfree.pg.cf_analytics;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cashfree.pg.base.ResultCallback;
import com.cashfree.pg.base.logger.CashfreeLogger;
import com.cashfree.pg.cf_analytics.database.AnalyticsDatabase;
import com.cashfree.pg.cf_analytics.database.PaymentEventRecord;
import com.google.android.gms.internal.measurement.s4;

import java.util.ArrayList;

public final class PaymentEventQueryTask implements Runnable {
    // 0: reports whether any payment event is stored; otherwise loads the oldest events
    public final int mode;
    public final s4 dbHolder;
    public final ResultCallback callback;

    public PaymentEventQueryTask(s4 dbHolder, ResultCallback callback, int mode) {
        this.mode = mode;
        this.dbHolder = dbHolder;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Counts rows without reading them: any count above zero gives true, and an empty
                // table gives false.
                callback.onResult(DatabaseUtils.queryNumEntries(((AnalyticsDatabase) dbHolder.b_4).getReadableDatabase(), "PAYMENT_EVENT") > 0L);
                return;
            default: {
                SQLiteDatabase db = ((AnalyticsDatabase) dbHolder.b_4).getReadableDatabase();
                // Rows are sorted by timestamp ascending and capped at twenty by the limit string,
                // so repeated calls return the same oldest batch while those rows remain.
                Cursor cursor = db.query("PAYMENT_EVENT", null, null, null, null, null, "timestamp ASC", " " + 20);

                ArrayList<PaymentEventRecord> events = new ArrayList<>();

                try {
                    while (cursor.moveToNext()) {

                        final String paymentEventRecordId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));

                        PaymentEventRecord paymentEventRecord = new PaymentEventRecord(
                                paymentEventRecordId,
                                cursor.getString(cursor.getColumnIndexOrThrow("environment")),
                                cursor.getString(cursor.getColumnIndexOrThrow("sdk_version")),
                                cursor.getString(cursor.getColumnIndexOrThrow("source")),
                                cursor.getString(cursor.getColumnIndexOrThrow("request_id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("release_version")),
                                cursor.getString(cursor.getColumnIndexOrThrow("contexts")),
                                cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
                                null
                        );

                        paymentEventRecord.primaryData = dbHolder.p(paymentEventRecordId);
                        paymentEventRecord.secondaryData = dbHolder.q(paymentEventRecordId);

                        events.add(paymentEventRecord);
                    }
                } catch (IllegalArgumentException argumentException) {
                    CashfreeLogger.getInstance().log("CFAnalyticsDatabase", "Handled Gracefully, message: " + argumentException.getMessage());
                } finally {
                    // Closing in finally releases the cursor even when another exception
                    // propagates, in which case callback is never called.
                    cursor.close();
                }

                callback.onResult(events);
                return;
            }
        }
    }
}
