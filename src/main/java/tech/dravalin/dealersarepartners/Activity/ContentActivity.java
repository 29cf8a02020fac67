/*
 * Loads the signed-in user's content items from the server and shows them in a list; tapping an
 * item opens its folder in a browser picked through a chooser. onCreate wires the views through
 * init() and then calls getContents(), which posts an authorized request and, in its callback,
 * fills the static contents list, tags each item with its manufacturer's name and refreshes the
 * adapter. Two layouts swap places: the list layout after a good reply, and the retry layout after
 * any failure. The retry button calls getContents() again, and the progress dialog is shown before
 * each request and dismissed on every outcome.
 */
package tech.dravalin.dealersarepartners.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.dravalin.dealersarepartners.R;
import tech.dravalin.dealersarepartners.adapter.ContentAdapter;
import tech.dravalin.dealersarepartners.helper.SharedPref;
import tech.dravalin.dealersarepartners.model.Content;
import tech.dravalin.dealersarepartners.model.Manufacturer;
import tech.dravalin.dealersarepartners.network.ConnectionDetector;
import tech.dravalin.dealersarepartners.network.RestClient;
import tech.dravalin.dealersarepartners.network.ServiceGenerator;
import tech.dravalin.dealersarepartners.network.model.ContentRequest;
import tech.dravalin.dealersarepartners.network.model.ContentResponse;

public class ContentActivity extends AppCompatActivity implements ContentAdapter.ContentsAdapterListener {
    private static final int ADD_FLAT = 1;
    private static final int ADD_OCCUPANT = 2;
    private static final int REFRESH_FLATS = 3;
    private static final String TAG = ContentActivity.class.getSimpleName();
    Button buttonAdd;
    private ProgressDialog progressDialog;
    private View occupantLayout;
    private Context context;
    private ConnectionDetector connectionDetector;
    private View tryAgainLayout;

    private RecyclerView recyclerView;
    /**
     * Static, so the list is shared by every instance of this activity. The adapter is built on
     * this same object, so any change to it must be followed by an adapter notify.
     */
    public static List<Content> contents = new ArrayList<>();

    private ContentAdapter mAdapter;
    private ActionMode actionMode;
    private ProgressBar loadingProgressBar;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // Created before init() and getContents(), which read the token and user id from it.
        sharedPref = new SharedPref(this);
        setTitle("Contents");
        init();
        // Runs after init(), because context is only assigned inside init(); called any earlier it
        // would get a null context.
        connectionDetector = new ConnectionDetector(context);


        TextView textView = findViewById(R.id.textViewTryAgain);
        textView.setText("Failed to fetch latest data,\nplease connect to the internet and try again");

        buttonAdd = findViewById(R.id.buttonTryAgain);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContents();
            }
        });

        init();
        getContents();

    }

    /**
     * Binds the RecyclerView to an adapter over contents with a vertical LinearLayoutManager. The
     * dialog and both layouts are looked up only while their fields are still null, so calling
     * this again keeps the existing objects.
     */
    private void init() {
        context = this;
        recyclerView = findViewById(R.id.recycler_view);
        mAdapter = new ContentAdapter(this, contents, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (occupantLayout == null) {

            occupantLayout = findViewById(R.id.occupant_layout);
        } if (tryAgainLayout == null) {
            tryAgainLayout = findViewById(R.id.try_again_layout);
        }
        connectionDetector = new ConnectionDetector(context);

    }

    private void makeOccupantLayoutVisible() {
        // runOnUiThread lets this be called from the network callback; on the UI thread it runs at
        // once.
        runOnUiThread(new Runnable() {
            public void run() {
                occupantLayout.setVisibility(View.VISIBLE);
                tryAgainLayout.setVisibility(View.GONE);
            }
        });

    }

    private void makeAddOccupantLayoutVisible() {
        runOnUiThread(new Runnable() {
            public void run() {
                occupantLayout.setVisibility(View.GONE);
                tryAgainLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Sends the Accept and Bearer token values as a header map, with the user id in the request
     * body. The reply arrives asynchronously, so this method returns while the dialog is still
     * showing.
     */
    private void getContents() {
        displayProgress();

        RestClient client = ServiceGenerator.createService(RestClient.class);

        Map<String, String> parameters = new HashMap<>();
        parameters.put("Accept", "application/json");
        parameters.put("Authorization", "Bearer " + sharedPref.getUserToken());

        client.getContent(parameters, new ContentRequest(sharedPref.getUserId())).enqueue(new Callback<ContentResponse>() {
            @Override
            public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response) {
                try {
                    ContentResponse apiResponse = response.body();
                    if (apiResponse != null) {
                        // A status of 1 is the only value taken as success; any other value leads
                        // to the retry layout.
                        if (apiResponse.getStatus() == 1) {

                            // Cleared before the null check, so a successful reply with no
                            // contents leaves the list empty but still shows the list layout.
                            contents.clear();
                            if (apiResponse.getData().getContents() != null) {
                                for (Content content : apiResponse.getData().getContents()) {
                                    // For each content, every manufacturer is checked, and the
                                    // name of the last one whose folderId equals the content's
                                    // dirname wins. Example: dirname "7" with manufacturers
                                    // {folderId "7", name "A"} and {folderId "9", name "B"} gives
                                    // "A"; with no match the name stays unset. A null dirname or a
                                    // null manufacturer list throws here and ends in the catch
                                    // below.
                                    for (Manufacturer manufacturer : apiResponse.getData().getManufacturers()) {
                                        if (content.getDirname().equals(manufacturer.getFolderId())) {
                                            content.setManufacturerName(manufacturer.getName());
                                        }
                                    }
                                }
                                contents.addAll(apiResponse.getData().getContents());
                            } else {
                                toast("Contents not found");
                            }
                            mAdapter.notifyDataSetChanged();
                            makeOccupantLayoutVisible();
                        } else {
                            toast("Failed to update, please try again later");
                            makeAddOccupantLayoutVisible();
                        }
                    } else {
                        // A null body, such as an HTTP error reply, also offers a retry.
                        toast("Failed to update, please try again later");
                        makeAddOccupantLayoutVisible();
                    }
                    // Reached on each non-throwing path, so the dialog is dismissed whatever the
                    // status was.
                    cancelProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelProgress();
                    makeAddOccupantLayoutVisible();
                }
            }

            @Override
            public void onFailure(Call<ContentResponse> call, Throwable t) {
                try {
                    toast("Failed to fetch data, please try again later");
                    cancelProgress();
                    makeAddOccupantLayoutVisible();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }




    /**
     * Called directly, not through runOnUiThread, so it must be called on the UI thread, as
     * onCreate and the retry click do.
     */
    private void displayProgress() {
        if (progressDialog != null) {
            progressDialog.setTitle("Loading, Please wait...");
            progressDialog.show();
        }
    }

    private void cancelProgress() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Uses the context field set in init(), so it must not run before init().
     */
    private void toast(final String error) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onRowClicked(int position) {
        // position indexes the static contents list, the same list the adapter shows. The URL is a
        // fixed folder prefix followed by the item's basename.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://drive.google.com/drive/folders/" + contents.get(position).getBasename()));
        context.startActivity(Intent.createChooser(intent, "Choose browser"));
    }
}
