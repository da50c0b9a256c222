/*
 * Wraps REST calls on user resources: deleting a user or one type of its data, unblocking data,
 * posting face or generic samples, listing samples, and fetching a user or a sample with optional
 * query options. Each operation builds a URL by appending path segments to the user's href. It
 * then passes that URL, and an optional header map, to the rest client supplied by the base
 * repository. Overloads without a header map pass null, except the two-argument deleteData and
 * unblockData, which call the rest client's header-less variant. Query parameters are added only
 * when their spec objects are non-null.
 */
package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.def.DataTypeEnum;
import com.daon.calnovia.rest.model.pojo.DataSample;
import com.daon.calnovia.rest.model.pojo.FaceDataSample;
import com.daon.calnovia.rest.model.pojo.User;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnovia.auth.impl.QueryString;
import com.calnovia.clientSDK.collections.DataSampleCollection;
import com.calnovia.clientSDK.collections.FaceDataSampleCollection;
import com.calnovia.clientSDK.collections.UserCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.UserExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.DataRemovalSpec;
import com.calnovia.clientSDK.queryHolders.DataSampleQueryHolder;
import com.calnovia.clientSDK.queryHolders.SensitiveDataSpec;
import com.calnovia.clientSDK.queryHolders.UserQueryHolder;

import java.util.HashMap;

public class UserRepository extends BaseRepository<User, UserCollection, UserQueryHolder> {
    @SuppressWarnings("unchecked")
    public UserRepository() {
        super(User.class, UserCollection.class);
        // Marks this repository's resource path as "users" for the base repository.
        this.setResourcePath("users");

    }

    public void delete (User entity) throws IdxRestException {
        delete(entity, null);
    }

    public void delete (User entity, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        getRestClient().delete(entity.getHref(), User.class, requestSpecificHeaders);
    }

    public User deleteData(User entity, DataTypeEnum dataType) throws IdxRestException {
        // The enum is joined into the path through string concatenation, so its toString value
        // becomes the segment; for href H and a constant X the path is H/X.
        return getRestClient().delete(entity.getHref() + "/" + dataType, User.class);
    }

    public User deleteData(User entity, DataTypeEnum dataType, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        return getRestClient().delete(entity.getHref() + "/" + dataType, User.class, requestSpecificHeaders);
    }

    public FaceDataSampleCollection addData(User entity, FaceDataSample data) throws IdxRestException {
        return addData(entity, data, null);
    }

    public FaceDataSampleCollection addData(User entity, FaceDataSample data, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        // Face samples go to their own sub-path and return a face-specific collection, unlike
        // generic samples, which post to /samples.
        return getRestClient().post(data, entity.getHref() + "/face/samples", FaceDataSampleCollection.class, requestSpecificHeaders);
    }

    public DataSampleCollection addData(User entity, DataSample data) throws IdxRestException {
        return addData(entity, data, null);
    }

    public DataSampleCollection addData(User entity, DataSample data, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        return getRestClient().post(data, entity.getHref() + "/samples", DataSampleCollection.class, requestSpecificHeaders);
    }

    public DataSampleCollection addData(User entity, DataSample[] data) throws IdxRestException {
        return addData(entity, data, null);
    }

    public DataSampleCollection addData(User entity, DataSample[] data, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        // The whole array is posted as one request body to the same /samples endpoint as a single
        // sample.
        return getRestClient().post(data, entity.getHref() + "/samples", DataSampleCollection.class, requestSpecificHeaders);
    }

    public User deleteData(User entity, DataTypeEnum dataType, DataRemovalSpec dataRemovalSpec) throws IdxRestException {
        return deleteData(entity, dataType, dataRemovalSpec, null);
    }

    public User deleteData(User entity, DataTypeEnum dataType, DataRemovalSpec dataRemovalSpec, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        QueryString queryString = new QueryString();
        // With a null spec the query string stays empty, so the server gets no data-removal flags
        // and decides the defaults itself.
        if (dataRemovalSpec != null) {
            queryString.put("rawDataOnly", Boolean.toString(dataRemovalSpec.isRawDataOnly()));
            queryString.put("channelDataOnly", Boolean.toString(dataRemovalSpec.isChannelDataOnly()));
        }

        // Uses name() rather than concatenation, so this path matches the other deleteData
        // overloads only while the enum's toString returns its name.
        final String href = entity.getHref() + "/" + dataType.name();

        return getRestClient().delete(href, queryString, User.class, requestSpecificHeaders);
    }

    public User unblockData(User entity, DataTypeEnum dataType) throws IdxRestException {
        // Unblocking is a DELETE on a "blocked" sub-resource; for href H and constant X the
        // request goes to H/X/blocked.
        return getRestClient().delete(entity.getHref() + "/" + dataType + "/blocked", User.class);
    }

    public User unblockData(User entity, DataTypeEnum dataType, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        return getRestClient().delete(entity.getHref() + "/" + dataType + "/blocked", User.class, requestSpecificHeaders);
    }

    public User get(String href, UserExpandSpecForGet expandSpec, SensitiveDataSpec sensitiveDataSpec) throws IdxRestException {
        return get(href, expandSpec, sensitiveDataSpec, null);
    }

    public User get(String href, UserExpandSpecForGet expandSpec, SensitiveDataSpec sensitiveDataSpec, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        QueryString queryString = new QueryString();
        if (expandSpec != null) {
            try {
                // The expand spec is serialized with Jackson into JSON text and sent as a single
                // query parameter value.
                queryString.put("expand", new ObjectMapper().writeValueAsString(expandSpec));
            } catch (JsonProcessingException e) {
                // Wraps the Jackson failure so callers deal with IdxRestException only, as with
                // every other method here.
                throw new IdxRestException("Failed to convert to JSON",e);
            }
        }

        // The sensitiveData parameter is sent only when a spec is given; otherwise the server
        // applies its own default.
        if (sensitiveDataSpec != null)
            queryString.put("sensitiveData", String.valueOf(sensitiveDataSpec.getSensitiveData()));

        // Delegates to the base repository's get, which takes the query string assembled above.
        return super.get(href, queryString, requestSpecificHeaders);
    }

    public DataSampleCollection listSamples(User entity, DataSampleQueryHolder queryHolder) throws IdxRestException {
        return listSamples(entity, queryHolder, null);
    }

    public DataSampleCollection listSamples(User entity, DataSampleQueryHolder queryHolder, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        final String href = entity.getHref() + "/samples";

        // Paging and filtering come from the query holder, which the rest client turns into the
        // request for the user's /samples path.
        return getRestClient().list(
                queryHolder,
                href,
                DataSampleCollection.class, requestSpecificHeaders);

    }

    public DataSample getSample(String href, SensitiveDataSpec sensitiveDataSpec) throws IdxRestException {
        return getSample(href, sensitiveDataSpec, null);
    }

    /**
     * Takes an absolute sample href rather than a user, so it can fetch a sample href returned by
     * listSamples or addData.
     */
    public DataSample getSample(String href, SensitiveDataSpec sensitiveDataSpec, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
        QueryString queryString = new QueryString();
        if (sensitiveDataSpec != null)
            queryString.put("sensitiveData", String.valueOf(sensitiveDataSpec.getSensitiveData()));

        return getRestClient().get(
                queryString,
                href,
                DataSample.class, requestSpecificHeaders);
    }
}
