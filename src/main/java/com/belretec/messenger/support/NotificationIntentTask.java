/*
 * Runnable that builds a request from an Intent's message id and ties a latch to the result. It
 * reads the id from "google.message_id", falling back to "message_id". With no id it uses an
 * already completed task. Otherwise it builds a Bundle and sends it as a MessengerRequest through
 * the shared MessageCounter. On both paths a LatchCountDownListener wrapping the latch is attached
 * to the task's completion, so a thread waiting on the latch depends on that task finishing.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

public final class NotificationIntentTask implements Runnable {
    public final Context context;
    public final IntentHolder intentHolder;
    public final CountDownLatch latch;

    public NotificationIntentTask(Context context, IntentHolder intentHolder, CountDownLatch countDownLatch) {
        this.context = context;
        this.intentHolder = intentHolder;
        this.latch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bundle bundle;
        TaskHandle completedTask;
        IntentHolder intentHolder = this.intentHolder;
        Intent intent = intentHolder.intent;
        String googleMessageId = intent.getStringExtra("google.message_id");
        if (googleMessageId == null) {
            googleMessageId = intent.getStringExtra("message_id");
        }
        // TextUtils.isEmpty is true for both null and "", so a missing or blank id skips the send
        // and the counter is not touched.
        if (TextUtils.isEmpty(googleMessageId)) {
            completedTask = ComposerSetter.completedTask(null);
        } else {
            bundle = new Bundle();
            Intent intent2 = intentHolder.intent;
            String googleMessageId2 = intent2.getStringExtra("google.message_id");
            if (googleMessageId2 == null) {
                googleMessageId2 = intent2.getStringExtra("message_id");
            }
            bundle.putString("google.message_id", googleMessageId2);
            Intent intent3 = intentHolder.intent;
            Integer num = null;
            // Checked with hasExtra because getIntExtra returns the default 0 when the key is
            // absent. Only a product id the intent really carries is copied into the bundle.
            if (intent3.hasExtra("google.product_id")) {
                num = Integer.valueOf(intent3.getIntExtra("google.product_id", 0));
            }
            if (num != null) {
                bundle.putInt("google.product_id", num.intValue());
            }
            bundle.putBoolean("supports_message_handled", true);
            MessageCounter messageCounter = MessageCounter.getInstance(this.context);
            int i;
            // The lock gives each request a distinct id. With a count of 5, this request uses 5
            // and the counter becomes 6.
            synchronized (messageCounter) {
                i = messageCounter.messageCount;
                messageCounter.messageCount = i + 1;
            }
            completedTask = messageCounter.send(new MessengerRequest(i, 2, bundle, 0));
        }
        completedTask.addOnCompleteListener(Scheduler.DIRECT, new LatchCountDownListener(this.latch));
    }
}
