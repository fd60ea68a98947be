/*
 * Builds a fragment's view from getLayoutId(), binds its views with ButterKnife and then calls
 * init. onAttach stores the context and the host activity, so both are ready before the view is
 * made. A return from XXPermissions' settings screen goes to turnSystemPermissionBack.
 */
package temperature.iqkkd.measurement.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;

/**
 * Inflates getLayoutId(), binds the views and calls init().
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The fragment is attached at this point, so requireActivity has a host to return.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound to the inflated view, which exists only from this callback on. init
        // then runs with the fields set.
        ButterKnife.bind(this, view);
        init();
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    /**
     * Runs when the user comes back from the permission settings screen.
     */
    protected void turnSystemPermissionBack() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only XXPermissions' request code calls the hook. Other request codes are ignored here.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }
}
