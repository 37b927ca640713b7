/*
 * Fragment that reports itself as displayed only when three flags agree: it has resumed since its
 * last stop, the visibility hint says the user can see it, and it is not hidden by a fragment
 * transaction. Each lifecycle callback below updates one of these flags.
 */
package lucy.downloader.base;

import androidx.fragment.app.Fragment;

public class VisibilityFragment extends Fragment {
    /**
     * Starts false until the first onResume, while the other two flags start in their visible
     * state.
     */
    boolean resumed = false;
    boolean userVisible = true;
    boolean hidden = false;

    public boolean isDisplayed() {
        return resumed && userVisible && !hidden;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }
}
