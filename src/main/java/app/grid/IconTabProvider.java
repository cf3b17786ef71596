/*
 * Creates one icon tab button per pager position. The icons come from a four-entry array of
 * drawable ids, chosen once in the constructor from the stored border color. Tab i shows
 * iconResIds[i], so the array order must follow the pages of AppsPagerAdapter.
 */
package app.grid;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.astuetz.viewpager.extensions.TabsAdapter;
import com.astuetz.viewpager.extensions.ViewPagerTabButton;

/**
 * Supplies the icon tab buttons of the app pager. Light border colors get the holo light icons.
 */
public class IconTabProvider implements TabsAdapter {

		private int[] iconResIds;
		private Context context;
		private LayoutInflater inflater;
		/**
		 * Set for white, yellow or semi-transparent yellow borders; getView then grays the
		 * selected indicator line.
		 */
		private boolean lightTheme = false;

		public IconTabProvider(Context context) {
			this.context = context;
			inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The border color is read once, so a changed setting needs a new provider.
			int guiColor = AppUtils.getBorderColor(context);
			if (MiscUtils.contains(guiColor, new Integer[] { Color.WHITE, Color.YELLOW, AppUtils.yellowSemiTrans })) {
				lightTheme = true;

				// select drawable theme
				// for light themes:
				iconResIds = new int[] { ResourceIds.Drawables.ic_action_star_10_holo_light, ResourceIds.Drawables.ic_action_joypad_holo_light,
						ResourceIds.Drawables.ic_action_gear_holo_light, ResourceIds.Drawables.ic_action_settings_holo_light };
			} else {
				// default theme
				iconResIds = new int[] { ResourceIds.Drawables.ic_action_star_10, ResourceIds.Drawables.ic_action_joypad, ResourceIds.Drawables.ic_action_gear,
						ResourceIds.Drawables.ic_action_settings };
			}

		}

		@Override
		public View getView(int position) {
			ViewPagerTabButton v = (ViewPagerTabButton) inflater.inflate(ResourceIds.Layouts.tab_fixed_icon, null);

			if (lightTheme) {
				// use a darker indicator on light themes
				v.setLineColorSelected(Color.GRAY);
			}

			// A position past the array gets a button with no icon rather than an exception.
			if (position < iconResIds.length) {
				v.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(iconResIds[position]), null, null);
			}
			
			return v;
		}
	}
