package lucy.downloader;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.lucy.videodownloaderforfacebook.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void manifestAndResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.lucy.videodownloaderforfacebook", context.getPackageName());
        assertEquals("Video Downloader for Facebook", context.getString(R.string.app_name));
    }
}
