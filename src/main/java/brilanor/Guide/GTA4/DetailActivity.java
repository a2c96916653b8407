/*
 * Finds the item list of one menu entry in the guide data that GameConfig loads, then shows that
 * list as pages. The intent's "ParentId" chooses where to search: "0" means the root list, and any
 * other value means the submenu of the root entry with that Id. "menuId" then picks the entry
 * whose itemList is shown. The adapter reads mItemList, so this lookup has to finish before
 * setAdapter is called.
 */
package brilanor.Guide.GTA4;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.gx.Data.itemData;
import com.gx.Data.menuData;

import java.util.List;

/**
 * Pages the itemList of the menu "menuId", listed under "ParentId", one DetailFragment a page.
 */
public class DetailActivity extends FragmentActivity {
	private List<itemData> mItemList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A process restored here has not run MainActivity, so the data is loaded first.
		if (GameConfig.getInformationDataList().isEmpty()) {
			GameConfig.initialize(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_activity);

		String menuId = getIntent().getStringExtra("menuId");
		String parentId = getIntent().getStringExtra("ParentId");
		List<menuData> menus = GameConfig.getInformationDataList();
		if (!"0".equals(parentId)) {
			for (menuData md : GameConfig.getInformationDataList()) {
				// The loop does not stop at a match, so if Ids repeat the last one wins; a
				// parentId that matches nothing leaves the root list in use.
				if (md.Id.equals(parentId)) {
					menus = md.menuList;
				}
			}
		}
		for (menuData md : menus) {
			if (md.Id.equals(menuId)) {
				mItemList = md.itemList;
			}
		}

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mItemList.size();
			}

			@Override
			public Fragment getItem(int position) {
				DetailFragment f = DetailFragment.newInstance(position);
				f.setItemData(mItemList.get(position));
				return f;
			}
		});
	}

	List<itemData> getItemList() {
		return mItemList;
	}
}
