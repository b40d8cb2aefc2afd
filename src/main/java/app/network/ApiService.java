/*
 * Retrofit interface for the app's HTTP calls. Each method takes its full URL at call time through
 * @Url, so no endpoint path is fixed here. The GET methods send a Cookie header and parse the JSON
 * into the model classes. The form-encoded POST methods send token, username or order fields; all
 * of them except getTransactions hand back the raw ResponseBody for the caller to read. Each
 * method returns a Call that does nothing until it is executed or enqueued.
 */
package app.network;

import java.util.List;

import app.model.PaymentRecord;
import app.model.UserResponse;
import app.model.post.GraphqlResponse;
import app.model.user.UserProfileResponse;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * The fixed headers declare JSON content and present a mobile browser user agent, while the
     * cookie is supplied per call.
     */
    @GET
    @Headers({
            "Access-Control-Allow-Origin: *",
            "content-type: application/json; charset=utf-8",
            "user-agent: Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1"
    })
    Call<GraphqlResponse> getPost(
            @Header("Cookie") String cookie,
            @Url
                    String url
    );

    /**
     * Same cookie-and-URL shape as getPost but without the fixed headers.
     */
    @GET
    Call<UserProfileResponse> getUserProfile(
            @Header("Cookie") String cookie,
            @Url
                    String url
    );

    /**
     * Gson parses the reply as a JSON array of PaymentRecord objects.
     */
    @FormUrlEncoded
    @POST
    Call<List<PaymentRecord>> getTransactions(
            @Url
                    String url,
            @Field("username") String username,
            @Field("token") String token
    );

    /**
     * Parses the reply into a UserResponse, whose user object is a UserDetails.
     */
    @GET
    Call<UserResponse> getStory(
            @Header("Cookie") String cookie,
            @Url
                    String url
    );

    /**
     * amount is an int and is sent as its decimal text in the form body; the reply is left
     * unparsed.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> createOrder(
            @Url String url,
            @Field("token") String token,
            @Field("amount") int amount
    );

    @FormUrlEncoded
    @POST
    Call<ResponseBody> submitPayment(
            @Url String url,
            @Field("token") String token,
            @Field("order_id") String orderId,
            @Field("payment_id") String paymentId,
            @Field("razorpay_signature") String razorpaySignature,
            @Field("username") String username,
            @Field("user_phone") String userPhone,
            @Field("user_email") String userEmail,
            @Field("package_name") String packageName,
            @Field("package_duration") String packageDuration,
            @Field("package_amount") String packageAmount
    );

    /**
     * Posts username and token and returns the raw body, leaving the caller to read the membership
     * status.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> checkMembership(
            @Url String url,
            @Field("username") String username,
            @Field("token") String token
    );

    /**
     * Same fields as checkMembership; MainActivity sends it to the restore URL at start-up.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> restorePremium(
            @Url String url,
            @Field("username") String username,
            @Field("token") String token
    );

    /**
     * Same username and token fields as checkMembership, sent to a different URL.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> fetchMembership(
            @Url String url,
            @Field("username") String username,
            @Field("token") String token
    );
}
