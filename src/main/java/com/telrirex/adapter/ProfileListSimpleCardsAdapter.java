/*
 * Shows a list of saved profiles, one row per map in profileDetailList, with the title, email and
 * phone number on each row. Tapping a row's create or edit area copies that row's ten fields into
 * PreferenceHelper and opens ActivitySelectCard or ActivityGetDetails; the intent carries no
 * extras. The option button opens a popup menu and records the row index in the shared pos field.
 * MyMenuItemClickListener later reads pos to run the same edit path, or to confirm and then delete
 * the profile from both the database and the list.
 */
package com.telrirex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.telrirex.R;
import com.telrirex.activity.ActivityGetDetails;
import com.telrirex.activity.ActivityProfileSimpleCards;
import com.telrirex.activity.ActivitySelectCard;
import com.telrirex.utills.PreferenceHelper;
import com.telrirex.utills.SQLiteDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileListSimpleCardsAdapter extends BaseAdapter {

    private Activity activity;
    private final ArrayList<HashMap<String, String>> profileDetailList;
    /**
     * Static, so every instance shares one inflater, and each new adapter's constructor replaces
     * it with one from its own activity.
     */
    private static LayoutInflater inflater = null;
    private PreferenceHelper preferenceHelper;
    /**
     * Points at whichever row view was bound last; listeners capture position rather than this
     * field, so reassigning it does not change the rows already bound.
     */
    private Holder holder;
    /**
     * Row index of the last option button tapped; the popup menu listener has no row of its own
     * and reads this value when an item is chosen.
     */
    int pos;
    /**
     * Assigned only when getView inflates a fresh row view; the delete path relies on at least one
     * row having been inflated before it runs.
     */
    SQLiteDatabaseHelper sqLiteDatabaseHelper;
    EditText edtProfileName;
    Button btnCancel, btnAdd;
    AlertDialog dialog;


    public ProfileListSimpleCardsAdapter(Activity activity, ArrayList<HashMap<String, String>> profileDetailList) {
        this.activity = activity;
        this.profileDetailList = profileDetailList;
        // Obtained from the activity so inflated rows use the activity's theme.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.preferenceHelper = new PreferenceHelper(activity);
    }

    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(activity, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_item, popup.getMenu());
        // One listener instance per popup; it resolves the row through pos, not through the view
        // that was tapped.
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.setGravity(Gravity.END);
        popup.show();
    }

    @Override
    public int getCount() {
        return profileDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's map; callers that need the data must index
        // profileDetailList.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View vi = v;

        // A null view means no recycled row is available, so a new row is inflated and its child
        // views are cached in a Holder tag; otherwise the cached Holder is reused.
        if (vi == null) {
            vi = inflater.inflate(R.layout.profile_list_layout, parent, false);
            holder = new Holder();
            holder.tvProfileNameList = vi.findViewById(R.id.tvProfileNameList);
            holder.tvEmailList = vi.findViewById(R.id.tvEmailList);
            holder.tvContactNoList = vi.findViewById(R.id.tvContactNoList);
            holder.layoutCreateCard = vi.findViewById(R.id.layoutCreateCard);
            holder.layoutEditCard = vi.findViewById(R.id.layoutEditCard);
            holder.imgOptionList = vi.findViewById(R.id.imgOptionList);
            sqLiteDatabaseHelper=new SQLiteDatabaseHelper(activity);
            vi.setTag(holder);
        } else {
            holder = (Holder) vi.getTag();
        }

        // Listeners are set again on every bind because a recycled view would otherwise keep
        // closures that capture the previous row's position.
        holder.imgOptionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopupMenu(v);
                // popup.show returns without waiting for a choice, so pos is set before any menu
                // item can be clicked.
                pos=position;
            }
        });

        // Copies all ten fields, including id, so the next screen can identify which profile is
        // being edited.
        holder.layoutEditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferenceHelper.putAddress(profileDetailList.get(position).get("address"));
                preferenceHelper.putEmail(profileDetailList.get(position).get("email"));
                preferenceHelper.putFirstName(profileDetailList.get(position).get("firstname"));
                preferenceHelper.putLastName(profileDetailList.get(position).get("lastname"));
                preferenceHelper.putNumber(profileDetailList.get(position).get("phone_number"));
                preferenceHelper.putPost(profileDetailList.get(position).get("post_designation"));
                preferenceHelper.putSubTitle(profileDetailList.get(position).get("subtitle"));
                preferenceHelper.putTitle(profileDetailList.get(position).get("title"));
                preferenceHelper.putWebSite(profileDetailList.get(position).get("website"));
                preferenceHelper.putId(profileDetailList.get(position).get("id"));

                Intent intent = new Intent(activity, ActivityGetDetails.class);
                activity.startActivity(intent);
            }
        });

        // Writes the same ten fields as the edit path, in a different order, and then opens the
        // card selection screen instead.
        holder.layoutCreateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferenceHelper.putTitle(profileDetailList.get(position).get("title"));
                preferenceHelper.putEmail(profileDetailList.get(position).get("email"));
                preferenceHelper.putAddress(profileDetailList.get(position).get("address"));
                preferenceHelper.putFirstName(profileDetailList.get(position).get("firstname"));
                preferenceHelper.putLastName(profileDetailList.get(position).get("lastname"));
                preferenceHelper.putNumber(profileDetailList.get(position).get("phone_number"));
                preferenceHelper.putPost(profileDetailList.get(position).get("post_designation"));
                preferenceHelper.putSubTitle(profileDetailList.get(position).get("subtitle"));
                preferenceHelper.putWebSite(profileDetailList.get(position).get("website"));
                preferenceHelper.putId(profileDetailList.get(position).get("id"));
                Intent intent = new Intent(activity, ActivitySelectCard.class);
                activity.startActivity(intent);
            }
        });

        // The row shows the title key as its name, plus the email and phone number.
        holder.tvProfileNameList.setText(profileDetailList.get(position).get("title"));
        holder.tvEmailList.setText(profileDetailList.get(position).get("email"));
        holder.tvContactNoList.setText(profileDetailList.get(position).get("phone_number"));
        return vi;
    }

    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                // Same preference writes and target as the row's edit area, but the row comes from
                // pos.
                case R.id.edit:

                    preferenceHelper.putAddress(profileDetailList.get(pos).get("address"));
                    preferenceHelper.putEmail(profileDetailList.get(pos).get("email"));
                    preferenceHelper.putFirstName(profileDetailList.get(pos).get("firstname"));
                    preferenceHelper.putLastName(profileDetailList.get(pos).get("lastname"));
                    preferenceHelper.putNumber(profileDetailList.get(pos).get("phone_number"));
                    preferenceHelper.putPost(profileDetailList.get(pos).get("post_designation"));
                    preferenceHelper.putSubTitle(profileDetailList.get(pos).get("subtitle"));
                    preferenceHelper.putTitle(profileDetailList.get(pos).get("title"));
                    preferenceHelper.putWebSite(profileDetailList.get(pos).get("website"));
                    preferenceHelper.putId(profileDetailList.get(pos).get("id"));

                    Intent intent = new Intent(activity, ActivityGetDetails.class);
                    activity.startActivity( intent );

                    return true;

                // Nothing is deleted until the user confirms with Ok; Cancel only dismisses the
                // dialog.
                case R.id.delete:

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Warning");
                    builder.setMessage("Are you sure you want to delete profile?");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            // The id is read before the remove on the next line, because removing
                            // shifts later rows down. Example: with three rows and pos 1, the
                            // database row whose id is at index 1 is deleted, then the list drops
                            // to two rows and the former index 2 becomes index 1.
                            sqLiteDatabaseHelper.deleteSimpleCard(profileDetailList.get( pos ).get( "id" ));
                            profileDetailList.remove(pos);
                            ProfileListSimpleCardsAdapter profileListSimpleCardAdapter = new ProfileListSimpleCardsAdapter(activity, profileDetailList);
                            // Instead of notifying this adapter, a fresh adapter over the same
                            // shrunken list is installed on the static list view in
                            // ActivityProfileSimpleCards.
                            ActivityProfileSimpleCards.lvProfileSimpleCards.setAdapter(profileListSimpleCardAdapter);

                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return true;

                default:
            }
            // Menu ids other than edit and delete fall through to here; returning false tells
            // PopupMenu the click was not handled.
            return false;
        }
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    private class Holder {
        TextView tvProfileNameList, tvEmailList, tvContactNoList;
        ImageButton imgOptionList;
        LinearLayout layoutCreateCard, layoutEditCard;
    }
}
