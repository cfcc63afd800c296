/*
 * Holds seven int constants, s1 through s7, in a nested class; each value is one greater than the
 * one before.
 */
package com.google.android.gms.ads.d;

public final class a
{
	public static final class a_2
	{
		public static final int s1 = 2131689541;

		public static final int s2 = 2131689542;

		public static final int s3 = 2131689543;

		public static final int s4 = 2131689544;

		public static final int s5 = 2131689545;

		public static final int s6 = 2131689546;

		public static final int s7 = 2131689547;
	}
}
