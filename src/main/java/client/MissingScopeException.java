/*
 * Unchecked exception that carries the u3.d_2 that was absent; its message is "Missing " followed
 * by that value's string form.
 */
package client;

public final class MissingScopeException extends UnsupportedOperationException {

	public final u3.d_2 missingScope;

	public MissingScopeException(u3.d_2 missingScope) {
		this.missingScope = missingScope;
	}

	@Override
	public String getMessage() {
		return "Missing " + missingScope;
	}
}
