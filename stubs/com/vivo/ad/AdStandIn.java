package com.vivo.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Part of the vivo ad SDK stand-in, not the SDK: how its ads load, and the solid placeholders they
 * show (white text, the ad's kind and position id, on a colour of each ad's own).
 */
public final class AdStandIn {
    /** Reports on the handler's looper that the ad is ready, or failed for an empty position id. */
    public static void load(Handler handler, String positionId, Runnable ready, Consumer<String> failed) {
        handler.post(() -> {
            if (positionId.isEmpty()) {
                failed.accept("empty position id");
            } else {
                ready.run();
            }
        });
    }

    /** A placeholder view; a tap on it runs onClick. */
    public static TextView view(Context context, int color, String text, Runnable onClick) {
        TextView view = new TextView(context);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 0, 40, 0);
        view.setText(text);
        view.setOnClickListener(v -> onClick.run());
        Log.i("vivoAd", "placeholder: " + text.replace('\n', ' '));
        return view;
    }

    /** Shows a placeholder in a dialog; closing it runs onClose. */
    public static void dialog(Activity activity, int color, String text, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view(activity, color, text, onClick));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
