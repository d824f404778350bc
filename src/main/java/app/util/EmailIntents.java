/*
 * Builds an ACTION_SEND email intent with recipients, subject and body, and launches it through a
 * system chooser titled with the send label.
 */
package app.util;

import android.content.Intent;

import app.base.BaseActivity;
import app.resources2.StringResourceIds;

public abstract class EmailIntents {

    public static void sendEmail(BaseActivity context, String[] emailIds, String subject, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String title = context.getString(StringResourceIds.label_send);
        intent.putExtra(Intent.EXTRA_EMAIL, emailIds);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The "message/rfc822" type narrows the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        context.startActivity(chooser);
    }
}
