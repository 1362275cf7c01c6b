/*
 * Declares a type that offers a StateRegistry on top of v_2.
 */
package app.state;

import androidx.lifecycle.v_2;

import app.registry.StateRegistry;

public interface SavedStateOwner extends v_2 {

    StateRegistry getSavedStateRegistry();
}
