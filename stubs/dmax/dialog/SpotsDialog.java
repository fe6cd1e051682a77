// Stand-in for SpotsDialog (com.github.d-max:spots-dialog); the versions on Maven Central (0.4,
// 0.7) have no Builder. A dialog with a spinner and a message, made through the Builder the app
// calls.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SpotsDialog {

    private SpotsDialog() {
    }

    public static class Builder {

        private Context context;
        private String message;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The dialog, not yet shown. */
        public AlertDialog build() {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(padding, padding, padding, padding);
            // This stub puts a standard ProgressBar spinner beside the message, where the
            // library's dialog shows its animated row of spots.
            content.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
            return new AlertDialog.Builder(context)
                    .setView(content)
                    .setCancelable(cancelable)
                    .create();
        }
    }
}
