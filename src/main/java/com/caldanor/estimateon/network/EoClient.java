/*
 * Declares the backend's REST endpoints for Retrofit, which NetworkService turns into a client
 * that uses Gson for bodies and RxJava 2 for return types. Every call takes the Authorization
 * header value and the API version from its caller; several also take an Accept-Language header, a
 * region and a filter. Methods returning Maybe of Response hand back the raw response, so a
 * non-2xx status arrives in onSuccess and the caller must inspect its code. Completable methods
 * signal a non-2xx status through onError as an HttpException.
 */
package com.caldanor.estimateon.network;

import com.caldanor.estimateon.data.Address;
import com.caldanor.estimateon.data.Announcement;
import com.caldanor.estimateon.data.BackendStack;
import com.caldanor.estimateon.data.Contractor;
import com.caldanor.estimateon.data.ContractorRequest;
import com.caldanor.estimateon.data.CreateEstimate;
import com.caldanor.estimateon.data.EstimateModelPricedV1;
import com.caldanor.estimateon.data.EstimateModelV2;
import com.caldanor.estimateon.data.Instance;
import com.caldanor.estimateon.data.JobModelPricedV1;
import com.caldanor.estimateon.data.JobName;
import com.caldanor.estimateon.data.JobSearchFinding;
import com.caldanor.estimateon.data.Project;
import com.caldanor.estimateon.data.Recon;
import com.caldanor.estimateon.data.SendReceipt;
import com.caldanor.estimateon.data.UpdateEstimate;
import com.caldanor.estimateon.data.UpdateUser;
import com.caldanor.estimateon.data.User;
import com.caldanor.estimateon.data.viewModels.FeedbackViewModel;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EoClient {

    /**
     * Values are filled in per call. Retrofit leaves out a query or header whose argument is null,
     * so callers can pass null to omit an optional filter or region.
     */
    @POST("api/estimate")
    Maybe<Response<EstimateModelV2>> estimateCreate(@Header("Authorization") String token, @Header("Accept-Language") String language, @Query("version") String apiVersion, @Query("filter") String filter, @Query("region") String region, @Body CreateEstimate newEstimate);

    /**
     * The id is URL-encoded into the path, so an id containing a slash stays one path segment.
     */
    @GET("api/estimate/{id}")
    Maybe<Response<EstimateModelPricedV1>> estimateGet(@Header("Authorization") String token, @Header("Accept-Language") String language, @Path("id") String id, @Query("version") String apiVersion, @Query("transforms") String transforms, @Query("filter") String filter);

    /**
     * Success carries no body, so only completion or an error reaches the subscriber.
     */
    @DELETE("api/estimate/{id}")
    Completable estimateDelete(@Header("Authorization") String token, @Path("id") String id, @Query("version") String apiVersion);

    @PUT("api/estimate/{id}")
    Maybe<Response<EstimateModelPricedV1>> estimateUpdate(@Header("Authorization") String token, @Header("Accept-Language") String language, @Path("id") String id, @Query("version") String apiVersion, @Query("transforms") String transforms, @Query("filter") String filter, @Query("region") String region, @Body UpdateEstimate newEstimate);

    /**
     * Takes the same body type as estimateCreate, but returns a priced model, as the other
     * estimate reads do.
     */
    @POST("api/estimate/preview")
    Maybe<Response<EstimateModelPricedV1>> estimatePreview(@Header("Authorization") String token, @Header("Accept-Language") String language, @Query("version") String apiVersion, @Query("transforms") String transforms, @Query("filter") String filter, @Query("region") String region, @Body CreateEstimate estimate);


    /**
     * PATCH sends the UpdateUser body as JSON to the user addressed by identity id.
     */
    @PATCH("api/user/{identityId}")
    Completable updateUserAnnouncementLevel(@Header("Authorization") String token, @Path("identityId") String id, @Query("version") String apiVersion, @Body UpdateUser newUser);

    @GET("api/recon")
    Maybe<Response<List<Recon>>> getRecon(@Header("Authorization") String token, @Query("version") String apiVersion);

    @POST("api/recon")
    Maybe<Response<Recon>> createRecon(@Header("Authorization") String token, @Query("version") String apiVersion, @Body Address.AddressContainer addressContainer);

    @GET("api/recon/{id}")
    Maybe<Response<Recon>> getReconById(@Header("Authorization") String token, @Path("id") String id, @Query("version") String apiVersion);

    @GET("api/apiEnvironment")
    Maybe<Response<List<BackendStack>>> getBackendStacks(@Header("Authorization") String token, @Query("version") String apiVersion);

    /**
     * minimumLevel is an int, so unlike the nullable string parameters it is always sent.
     */
    @GET("api/announcement")
    public Maybe<Response<List<Announcement>>> getAnnouncements(@Header("Authorization") String token, @Header("Accept-Language") String language, @Query("minimumLevel") int level, @Query("region") String region, @Query("version") String apiVersion, @Query("filter") String filter);

    @POST("api/feedback")
    public Completable sendFeedback(@Header("Authorization") String token, @Query("version") String apiVersion, @Body FeedbackViewModel feedback);

    /**
     * getPricedJob and getDefaultPricedJob map to the same GET with the same parameters, so they
     * send identical requests.
     */
    @GET("api/job/{id}")
    public Maybe<Response<JobModelPricedV1>> getPricedJob(@Header("Authorization") String token, @Header("Accept-Language") String language, @Path("id") String jobCodeId, @Query("filter") String jobFilter, @Query("version") String apiVersion, @Query("region") String region);

    @GET("api/job/{id}")
    public Maybe<Response<JobModelPricedV1>> getDefaultPricedJob(@Header("Authorization") String token, @Header("Accept-Language") String language, @Path("id") String jobCodeId, @Query("filter") String jobFilter, @Query("version") String apiVersion, @Query("region") String region);

    /**
     * Both name and instance bind to the filter parameter, so each non-null one is sent as its own
     * filter entry; e.g. two values produce filter=a&filter=b. take is an int and is always sent.
     */
    @GET("api/job")
    public Maybe<Response<List<JobName>>> searchJobs(@Header("Authorization") String token, @Header("Accept-Language") String language, @Query("version") String apiVersion, @Query("take") int take, @Query("search") String search, @Query("filterBy") String filterByName, @Query("orderBy") String orderByName, @Query("filter") String name, @Query("filter") String instance, @Query("region") String region);

    @POST("api/jobSearchFinding")
    public Completable submitJobSearchFinding(@Header("Authorization") String token, @Query("version") String apiVersion, @Body JobSearchFinding finding);

    @POST("api/receipt")
    public Completable sendReceipt(@Header("Authorization") String token, @Query("version") String apiVersion, @Body SendReceipt request);

    @POST("api/project")
    public Maybe<Response<Project>> createProject(@Header("Authorization") String token, @Query("version") String apiVersion, @Body Address.AddressContainer addressContainer);

    @GET("api/contractor/{id}")
    public Maybe<Response<Contractor>> getContractor(@Header("Authorization") String token, @Path("id") String id, @Query("version") String apiVersion);

    @PUT("api/contractor/{id}")
    public Completable updateContractor(@Header("Authorization") String token, @Path("id") String id, @Query("version") String apiVersion, @Body Contractor contractor);

    @DELETE("api/contractor/{id}")
    public Completable deleteContractor(@Header("Authorization") String accessToken, @Path("id") String id, @Query("version") String apiVersion);

    /**
     * The user's identity id goes in the query, not the path, unlike the single-contractor calls.
     */
    @GET("api/contractor")
    public Maybe<Response<List<Contractor>>> getContractorList(@Header("Authorization") String token, @Query("userIdentityId") String userIdentityId, @Query("version") String apiVersion);

    /**
     * The same userIdentityId query name is bound here to a parameter called id.
     */
    @POST("api/contractor")
    public Completable createContractor(@Header("Authorization") String token, @Query("userIdentityId") String id, @Query("version") String apiVersion, @Body Contractor contractor);

    @POST("api/contractorRequest")
    public Completable sendContractorRequest(@Header("Authorization") String token, @Query("version") String apiVersion, @Body ContractorRequest request);

    /**
     * Reads the current user through the token alone; no id is passed.
     */
    @GET("api/user/current")
    public Maybe<Response<User>> getCurrentUser(@Header("Authorization") String token, @Query("version") String apiVersion);

    @GET("api/instance/current")
    public Maybe<Response<Instance>> getInstance(@Header("Authorization") String token, @Query("version") String apiVersion);

    /**
     * A POST with no body; only the token and version are sent.
     */
    @POST("api/subscription/functions/setCurrentToFreeTier")
    public Completable setSubscriptionToFreeTier(@Header("Authorization") String token, @Query("version") String apiVersion);
}
