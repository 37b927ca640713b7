/*
 * A pass-through activity that receives plain text shared from other apps, opens FilesActivity on
 * page 0 with that text as the share url, and finishes at once without showing anything.
 */
package lucy.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import lucy.downloader.base.BaseActivity;
import lucy.downloader.browser.activity.FilesActivity;

public final class ShareActivity extends BaseActivity {
    private void handleSharedText() {
        Intent intent = this.getIntent();
        String text;
        if(intent != null){
            text = intent.getAction();
        }else{
            text = null;
        }
        // A null intent leaves text null, so the first test fails and getType is never called on
        // the null intent.
        if(TextUtils.equals((CharSequence)"android.intent.action.SEND", (CharSequence)text) && TextUtils.equals((CharSequence)"text/plain", (CharSequence)intent.getType())){
            text = intent.getStringExtra("android.intent.extra.TEXT");
            // Empty or missing text opens nothing.
            if(!TextUtils.isEmpty((CharSequence)text)){
                try{
                    intent = new Intent((Context)this, FilesActivity.class);
                    intent.putExtra(FilesActivity.Companion.getExtraPageKey(), 0);
                    intent.putExtra("EXTRA-SHARE-URL", text);
                    // A failure to start FilesActivity is ignored.
                    this.startActivity(intent);
                } catch (Exception e){

                }

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.handleSharedText();
        // Finishes whether or not anything was opened.
        this.finish();
    }
}
