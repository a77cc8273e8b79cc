package recharge.duniya.services.demoapp.fragments;

import androidx.fragment.app.Fragment;

/**
 * Tab page of TabAdapter, which only constructs it; the page has no content of its own.
 */
public class UsersFragment extends Fragment {
}
