/*
 * Handles the feed-paper broadcast by queuing one printer feed of 24 per broadcast on a single
 * background thread, so feeds run one at a time in arrival order and onReceive returns at once.
 * The printer instance is fetched on the first matching broadcast and then reused through a static
 * field.
 */
package com.jaltedex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltedex.service.posmanagerImpl.PrinterImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterBroadcastReceiver extends BroadcastReceiver {
    private static PrinterImpl printer;
    public ExecutorService singleThreadExecutor;

    public PrinterBroadcastReceiver() {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The constant is the receiver of equalsIgnoreCase, so an intent with no action just fails
        // the match and is ignored.
        if (ACTION_FEED_PAPER.equalsIgnoreCase(intent.getAction())) {

            if (printer == null) {
                printer = (PrinterImpl) PrinterImpl.getInstance(AppServiceApplication.getContextObject());
            }

            singleThreadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        printer.feedPaper(24);
                    } catch (Exception e) {
                        // A failed feed is printed and swallowed, so the executor keeps running
                        // any feeds queued after it.
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    public static final String ACTION_FEED_PAPER = "com.jaltedex.feed.paper";
}
