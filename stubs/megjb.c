/* Stand-in for the carrier billing SDK's native library megjb, which can't be had: an empty
 * library, so that System.loadLibrary("megjb") in the application classes succeeds. */
