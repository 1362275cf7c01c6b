/*
 * Adds a checked flag to t0.b_2 saved state. writeToParcel writes it as an int after the
 * superclass data, and the parcel constructor reads it back at that same position, so the two
 * orders must stay matched; any int other than 1 reads as false.
 */
package ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends t0.b_2 {
    public boolean checked;
    public static final Parcelable.Creator<SavedState> CREATOR = new c0.g_2(7);

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    @Override // t0.b_2, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
