package fragment;

import g1.u_2;

/** The same Fragment base as g1.u_2, under the name some screens extend. */
public class FragmentHost extends u_2 {
    public FragmentHost() {
    }

    public FragmentHost(int contentLayoutId) {
        super(contentLayoutId);
    }
}
