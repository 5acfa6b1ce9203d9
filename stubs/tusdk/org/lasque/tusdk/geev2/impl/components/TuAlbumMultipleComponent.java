// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.geev2.impl.components;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks up to maxSelection pictures of the album folder. The component is its own option set.
 * There is no camera cell to display.
 */
public class TuAlbumMultipleComponent extends TuSdkComponent {
    private int maxSelection = 1;

    public TuAlbumMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public TuAlbumMultipleComponent componentOption() {
        return this;
    }

    public TuAlbumMultipleComponent albumListOption() {
        return this;
    }

    /**
     * This stub ignores the argument, whereas TuSDK's album uses it to show or hide a camera cell
     * in its photo grid.
     */
    public void setDisplayCameraCell(boolean displayCameraCell) {
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    @Override
    public void showComponent() {
        AlbumFragment fragment = new AlbumFragment();
        fragment.component = this;
        new TuSdkHelperComponent(activity).presentModalNavigationActivity(fragment, true);
    }

    /**
     * The album's image files in name order, a tap picks or unpicks one, and done gives the picked
     * ones in the order they were picked.
     */
    public static class AlbumFragment extends TuFragment {
        private TuAlbumMultipleComponent component;
        private final List<String> picked = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            File[] files = albumFolder().listFiles();
            final List<String> paths = new ArrayList<>();
            List<String> names = new ArrayList<>();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                        paths.add(file.getPath());
                        names.add(file.getName());
                    }
                }
            }

            final ListView list = new ListView(getActivity());
            list.setId(android.R.id.list);
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String path = paths.get(position);
                    if (!picked.remove(path)) {
                        if (picked.size() < component.maxSelection) {
                            picked.add(path);
                        } else {
                            list.setItemChecked(position, false);
                        }
                    }
                }
            });

            Button done = new Button(getActivity());
            done.setId(android.R.id.button1);
            done.setText("Done");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TuSdkResult result = new TuSdkResult();
                    result.images = new ArrayList<>();
                    for (String path : picked) {
                        ImageSqlInfo image = new ImageSqlInfo();
                        image.path = path;
                        result.images.add(image);
                    }
                    result.imageSqlInfo = result.images.isEmpty() ? null : result.images.get(0);
                    component.notifyComponentFinished(result, AlbumFragment.this);
                }
            });

            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            root.addView(done);
            return root;
        }
    }
}
