/*
 * Runs one user through the server's user API: it builds a repository factory from a base URL and
 * AD credentials, creates a user, then finds it by userId, blocks and unblocks it and adds a face
 * sample to it. Each step prints what the server returned, and later steps use the user the create
 * call returned.
 */
package com.calnovia.example;

import com.calnovia.auth.impl.keys.ADCredentialsKey;
import com.calnovia.clientSDK.TenantRepoFactory;
import com.calnovia.clientSDK.collections.FaceDataSampleCollection;
import com.calnovia.clientSDK.credentialsProviders.SimpleCredentialsProvider;
import com.calnovia.clientSDK.queryHolders.UserQueryHolder;
import com.calnovia.clientSDK.repositories.UserRepository;
import com.daon.calnovia.rest.model.pojo.FaceDataSample;
import com.daon.calnovia.rest.model.pojo.User;

import java.util.Base64;

/**
 * Creates a user, finds it, blocks and unblocks it and adds a face sample.
 * Arguments: the server's base URL, the AD user name and password.
 */
public class UserExample {

    public static void main(String[] args) throws Exception {
        // The three arguments are the base URL, user name and password, in that order; with fewer
        // than three, indexing throws ArrayIndexOutOfBoundsException.
        TenantRepoFactory factory = new TenantRepoFactory(new SimpleCredentialsProvider(args[0], new ADCredentialsKey(args[1], args[2])));
        UserRepository users = factory.getUserRepo();

        User user = new User();
        // The millisecond clock makes the userId differ between runs, so a rerun does not repeat
        // an id created before.
        user.setUserId("example-" + System.currentTimeMillis());
        // The returned user replaces the local one, so the later calls and the printed href use
        // the server's copy.
        user = users.create(user);
        System.out.println("created " + user.getUserId() + " at " + user.getHref());

        UserQueryHolder query = new UserQueryHolder();
        query.setUserId(user.getUserId());
        // The count is the number of users whose userId matches the query.
        System.out.println("found " + users.list(query).getItems().length + " user(s) with that userId");

        System.out.println("blocked: " + users.block(user).getStatus());
        System.out.println("unblocked: " + users.unblock(user).getStatus());

        FaceDataSample sample = new FaceDataSample();
        // The sample data goes as Base64 text; getBytes uses the platform's default charset.
        sample.setData(Base64.getEncoder().encodeToString("face image bytes".getBytes()));
        FaceDataSampleCollection samples = users.addData(user, sample);
        // Reads the first item of the returned collection, so an empty collection would throw
        // here.
        System.out.println("face sample added at " + samples.getItems()[0].getHref());
    }
}
