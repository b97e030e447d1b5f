/*
 * Shows the update offer as a DialogFragment. showUpdate copies a VersionInfo's three strings into
 * the fragment's argument Bundle. UpdateDialogFragment rebuilds the AlertDialog from that Bundle
 * each time onCreateDialog runs, so the dialog survives the Activity being recreated. The download
 * button passes the stored address to the system as a view request.
 */
package com.zx.shichao20141204000002.base.support.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zx.shichao20141204000002.entity.VersionInfo;

/**
 * Offers a newer version: a dialog with its notes and a button that opens its download address.
 */
public class UpdateHelper {

    /**
     * The activity parameter is not used here; only fragmentManager shows the dialog, under the
     * tag "update". With cancelable false, back and outside taps are ignored, so only the dialog's
     * two buttons close it.
     */
    public static void showUpdate(Activity activity, FragmentManager fragmentManager, VersionInfo versionInfo,
            boolean cancelable) {
        // Data goes in arguments rather than fields, because the system recreates the fragment
        // with only its arguments after a configuration change.
        Bundle args = new Bundle();
        args.putString("version", versionInfo.version);
        args.putString("downloadUrl", versionInfo.downloadUrl);
        args.putString("notes", versionInfo.notes);
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "update");
    }

    /**
     * Static and public so the FragmentManager can recreate it by class name with no outer
     * instance.
     */
    public static class UpdateDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Final, so the click listener can read the download address from the same Bundle.
            final Bundle args = this.getArguments();
            return new AlertDialog.Builder(this.getActivity())
                    .setTitle("发现新版本 " + args.getString("version"))
                    .setMessage(args.getString("notes"))
                    .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An ACTION_VIEW intent for the address lets whichever installed app
                            // handles it do the download. The dialog does not download anything
                            // itself.
                            UpdateDialogFragment.this.startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(args.getString("downloadUrl"))));
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .create();
        }
    }
}
