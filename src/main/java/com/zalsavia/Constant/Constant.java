package com.zalsavia.Constant;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zalsavia.Internet.CheckInternetConnection;

import java.util.Random;

/**
 * Helpers that every screen shares: the network check, toasts, the message dialog, mail
 * validation, the random tile colours and the one Volley queue.
 */
public class Constant {

    private static RequestQueue requestQueue;

    private static final int[] COLORS = {
            Color.parseColor("#1565C0"), Color.parseColor("#2E7D32"), Color.parseColor("#6A1B9A"),
            Color.parseColor("#C62828"), Color.parseColor("#EF6C00"), Color.parseColor("#00838F")};

    public static boolean isNetworkAvailable(Context context) {
        return new CheckInternetConnection(context).isOnline();
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message with an OK button; with finish set, OK also closes the calling screen.
     */
    public static void Alertdialog(final Context context, String message, final boolean finish) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }

    /**
     * The app's one Volley queue, so a lookup made on each keystroke starts no new worker threads.
     */
    public static synchronized RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static boolean isValidMail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static Drawable getRandomDrawbleColor() {
        return new ColorDrawable(COLORS[new Random().nextInt(COLORS.length)]);
    }
}
