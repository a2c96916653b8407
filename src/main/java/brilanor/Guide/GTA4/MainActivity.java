package brilanor.Guide.GTA4;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Launcher. Loads the guide data, then shows the menu; back returns to the root menu first.
 */
public class MainActivity extends FragmentActivity {
	private MainListFragment mainListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Before super.onCreate, which may restore a MainListFragment that reads the data.
		GameConfig.initialize(this);
		super.onCreate(savedInstanceState);
		mainListFragment = (MainListFragment) getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		if (mainListFragment == null) {
			mainListFragment = new MainListFragment();
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, mainListFragment).commit();
		}
	}

	@Override
	public void onBackPressed() {
		if (mainListFragment.returnLast()) {
			super.onBackPressed();
		}
	}
}
