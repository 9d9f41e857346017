// Stand-in for an app-protection loader (protect.stub.StubLoader). This code is not packed,
// so there is nothing to load.
package protect.stub;

import android.content.Context;

public final class StubLoader
{
	public static void install(Context context)
	{
	}
}
