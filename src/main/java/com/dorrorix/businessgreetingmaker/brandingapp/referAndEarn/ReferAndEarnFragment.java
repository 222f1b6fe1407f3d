/*
 * Reads the point balance saved by ReferAndEarnActivity, shows it trimmed and gives the same text
 * to PackageAdapter, which reports a chosen package's position and the price left after points.
 * buyPackage then takes one of two paths: a zero price is settled with a single request, and any
 * other price first gets an order from the server and then opens Razorpay checkout on the host
 * activity. Every request failure ends in a toast.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PremiumPackageDataNewModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "Refer & Earn" tab of RedeemDorroRixPointsActivity: premium packages priced after the user's
 * DorroRix points (redeemDorroRixPointPackages). A package the points cover is asked for with
 * setDorrorixPonitPremium; otherwise the rest is ordered (redeemPremiumPoint) and paid through
 * Razorpay, whose result the host activity handles.
 */
public class ReferAndEarnFragment extends Fragment {

    /**
     * Final and refilled in place, so the adapter and its listener lambda always index the same
     * list.
     */
    private final ArrayList<PremiumPackageDataNewModel.Package> packages = new ArrayList<>();
    private APIInterface apiService;
    private RecyclerView rvPackages;
    private ProgressBar pbDataLoad;
    /**
     * The balance as display text, e.g. 150.0 shown as "150"; it is also given to PackageAdapter.
     */
    private String points;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_refer_and_earn, container, false);
        apiService = APIClient.getClient().create(APIInterface.class);
        rvPackages = root.findViewById(R.id.rvPackages);
        pbDataLoad = root.findViewById(R.id.pbDataLoad);
        rvPackages.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The balance is whatever ReferAndEarnActivity last saved; this screen does not fetch it.
        points = Float.toString(SaveData.getDorrorixPointBalance(requireContext())).replaceAll("\\.?0*$", "");
        ((AppCompatTextView) root.findViewById(R.id.tvPoints)).setText(points);
        loadPackages();
        return root;
    }

    private String token() {
        return getResources().getString(R.string.key) + DorroRixApplication.emptyText;
    }

    private void loadPackages() {
        apiService.redeemDorroRixPointPackages(token(), String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // Hidden on any response, successful or not.
                pbDataLoad.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // Cleared first so a repeat load replaces the list instead of appending
                        // duplicates.
                        packages.clear();
                        // The decrypted payload is a JSON array, parsed through TypeToken into
                        // Package objects.
                        packages.addAll(new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()),
                                new TypeToken<List<PremiumPackageDataNewModel.Package>>() {}.getType()));
                        PackageAdapter adapter = new PackageAdapter(requireActivity(), packages, points);
                        // The adapter reports a position in packages and the amount still to pay.
                        adapter.setOnPackageSelectedListener((position, price) -> buyPackage(packages.get(position), price));
                        rvPackages.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    toast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                pbDataLoad.setVisibility(View.GONE);
                toast(R.string.server_error);
            }
        });
    }

    /** price is what is left to pay after the points; the points used are the rest of the final amount. */
    private void buyPackage(PremiumPackageDataNewModel.Package p, float price) {
        // Points used are the final amount minus what is left to pay: a final amount of 499 with
        // 299 left uses 200 points, and with 0 left all 499 come from points.
        float used = p.getFinalAmount() - price;
        // Exact float comparison, so only a price of exactly 0 takes the points-only path.
        if (price == 0) {
            apiService.setDorrorixPonitPremium(token(), String.valueOf(55), p.getId(), used, 0).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    // The server's message is shown whether its flag is true or false.
                    if (response.body() != null) toast(response.body().getMessage());
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    toast(R.string.server_error);
                }
            });
            return;
        }
        // Order request: status 1, the package, the points used, an empty coupon and GST number,
        // and the name and address stored in SaveData.
        JsonObject body = new JsonObject();
        body.addProperty("version_code", "55");
        body.addProperty("status", 1);
        body.addProperty("package_id", p.getId());
        body.addProperty("reward_point", used);
        body.addProperty("coupon_code", "");
        body.addProperty("gst_no", "");
        body.addProperty("customer_name", SaveData.getName(requireContext()));
        body.addProperty("customer_address", SaveData.getAddress(requireContext()));
        // Sent as a JSON body; this RequestBody.create takes the content first and the media type
        // second.
        apiService.redeemPremiumPoint(token(), RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        JsonObject order = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), JsonObject.class);
                        Checkout checkout = new Checkout();
                        checkout.setKeyID(getString(R.string.razorpay_key_id));
                        JSONObject options = new JSONObject();
                        options.put("name", getString(R.string.app_name));
                        options.put("description", p.getName());
                        options.put("order_id", order.get("order_id").getAsString());
                        options.put("currency", "INR");
                        // Razorpay takes the amount in the currency's smallest unit, so rupees are
                        // multiplied by 100 and rounded: 0.29 gives 28.999999999999996 as a
                        // double, which Math.round turns into 29 where a cast would give 28.
                        options.put("amount", Math.round(order.get("amount").getAsDouble() * 100));
                        // Checkout runs on the host activity, which receives the payment result.
                        checkout.open(requireActivity(), options);
                    } else if (response.body() != null) {
                        toast(response.body().getMessage());
                    }
                } catch (Exception e) {
                    toast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                toast(R.string.server_error);
            }
        });
    }

    /**
     * Skipped once the fragment is detached, since a late callback would find no activity.
     */
    private void toast(String message) {
        if (getActivity() != null) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /** Read through the activity, as a fragment that has been left can no longer read its own strings. */
    private void toast(int message) {
        if (getActivity() != null) toast(getActivity().getString(message));
    }
}
