/*
 * Immutable pair of a calling uid and the boolean outcome of checking it, with value-based
 * equality so two results for the same uid and outcome compare equal and hash alike.
 */
package app.playback;

/*  CallerCheckedInfo - Result of checking a calling uid
 *  Immutable value object
 */
public final class CallerCheckedInfo {

	public final int callingUid;

	public final boolean result;

	public CallerCheckedInfo(int callingUid, boolean result) {
		this.callingUid = callingUid;
		this.result = result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof CallerCheckedInfo))
			return false;
		CallerCheckedInfo other = (CallerCheckedInfo) obj;
		return this.callingUid == other.callingUid && this.result == other.result;
	}

	@Override
	public final int hashCode() {
		// Mixes both fields with the usual 31 multiplier; uid 1000 with result true gives 1000 *
		// 31 + 1231 = 32231.
		return (Integer.hashCode(this.callingUid) * 31) + Boolean.hashCode(this.result);
	}

	@Override
	public final String toString() {
		return "CallerCheckedInfo(callingUid=" + this.callingUid + ", result=" + this.result + ')';
	}
}
