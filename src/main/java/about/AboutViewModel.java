package about;

import androidx.lifecycle.ViewModel;

/** The About screen's activity-scoped view model; the screen keeps no state in it. */
public final class AboutViewModel extends ViewModel {
}
