/*
 * Browses the menu tree from GameConfig in a ListView, starting with entries whose ParentID is
 * "0". Tapping an entry with a submenu swaps currentList to that submenu and rebuilds the adapter.
 * Tapping an entry without one opens DetailActivity with the entry's Id and the current ParentId.
 * The fragment, its adapter and its click listener all share currentList and ParentId, and
 * returnLast lets the host undo a drill-down.
 */
package brilanor.Guide.GTA4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gx.Data.menuData;

import java.util.List;
import java.util.Vector;

public class MainListFragment extends Fragment {
	
	private ListView gridview ;
	/**
	 * "0" marks the top level; after a drill-down this holds the Id of the tapped entry.
	 */
	private String ParentId = "0";
	private List<menuData> currentList ;

	/**
	 * Needs GameConfig.initialize to have run already, because it reads GameConfig's loaded list.
	 */
	private void setCurrentList() {
		this.currentList = new Vector<menuData>();
		for (menuData md : GameConfig.getInformationDataList()) {
			if (md.ParentID.equals(ParentId)) {
				currentList.add(md);
			}
		}
	}

	/**
	 * Returns true when already at the top, so the caller should handle back itself. Otherwise the
	 * fragment resets to the top level and returns false.
	 */
	public boolean returnLast() {

		if (ParentId.equals("") || ParentId.equals("0")) {
			return true;
		} else {
			// Jumps straight to the top level from any depth, not one level up.
			ParentId = "0";
			setCurrentList();
			gridview.setAdapter(new InfoFormationDataAdapter(getActivity()));
			return false;
		}
	}

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is built in onCreate so that it exists before onCreateView attaches the
		// adapter.
		setCurrentList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View v = inflater.inflate(R.layout.main_list_fragment,
				container, false);
		
		this.gridview = (ListView) v.findViewById(R.id.gridview);
		gridview.setAdapter(new InfoFormationDataAdapter(getActivity()));
		gridview.setOnItemClickListener(new ItemClickListener());
		return v;
	}

	private class InfoFormationDataAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context mtx;

		private int pixels;

		public InfoFormationDataAdapter(Context mtx) {
			this.mtx = mtx;
			this.mInflater = LayoutInflater.from(mtx);

			final float scale = mtx.getResources().getDisplayMetrics().density;
			// Converts 90dp to pixels, rounding to nearest: density 2.0 gives 180.5, which
			// truncates to 180.
			pixels = (int) (90 * scale + 0.5f);
		}

		@Override
		public int getCount() {

			// The adapter reads currentList at call time, so it reflects whatever list the
			// fragment holds when a new adapter is set.
			return currentList != null ? currentList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated once and tagged with their ViewHolder. Recycled rows reuse the
			// tag and skip the findViewById calls.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.main_activity_item,
						null);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView
						.findViewById(R.id.ItemImage);
				holder.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holder.tvSummary = (TextView) convertView
						.findViewById(R.id.tvSummary);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The bitmap is loaded from assets on every getView call, including for recycled rows.
			Bitmap bMap = AssetsHelper.getBitmapFromAsset(mtx, currentList.get(position).ImagePath,true);
			holder.img.setImageBitmap(bMap);
			holder.tvTitle.setText(currentList.get(position).Title);
			holder.tvSummary.setText(currentList.get(position).Summary);
			return convertView;
		}
	}

	private class ViewHolder {
		ImageView img;
		TextView tvTitle;
		TextView tvSummary;
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// An entry with a null or empty menuList is a leaf and opens the detail screen.
			if (currentList.get(position).menuList ==null || currentList.get(position).menuList.size()==0) { 
				Intent itemintent = new Intent(getActivity(),
						DetailActivity.class);
				itemintent.putExtra("menuId", currentList.get(position).Id);
				// At the top level this is "0"; inside a submenu it is the Id of the entry that
				// was opened.
				itemintent.putExtra("ParentId", ParentId);
				
				startActivity(itemintent);
				// Must follow startActivity so the slide-left animation applies to this
				// transition.
				getActivity().overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			} else {
				// ParentId must be read before currentList is replaced. Reversing these lines
				// would take the Id from the submenu's entry at the same position.
				ParentId = currentList.get(position).Id;
				currentList = currentList.get(position).menuList;
				gridview.setAdapter(new InfoFormationDataAdapter(getActivity()));
			}
		}
	}
}
