/*
 * Drives the repositories of TenantRepoFactory against the in-memory server that StandInTest
 * starts for each test, signed in with the AD key. Results are checked both in the returned model
 * objects and in the server's log, whose lines read "METHOD path?query scheme status", so the
 * tests pin the exact paths, the order of query parameters and the expand JSON that the SDK sends.
 * Operations a repository refuses must throw before any request reaches the server. No test
 * creates authenticator types or statistics, so their counts come from the seed file.
 */
package com.calnovia.clientSDK.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calnovia.auth.impl.QueryString;
import com.calnovia.auth.impl.keys.SharedSecretApiKey;
import com.calnovia.clientSDK.StandInTest;
import com.calnovia.clientSDK.TenantRepoFactory;
import com.calnovia.clientSDK.base.Version;
import com.calnovia.clientSDK.credentialsProviders.SimpleCredentialsProvider;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.ApplicationExpandSpecForGet;
import com.calnovia.clientSDK.expandSpecs.AuthenticationRequestExpandSpecForGet;
import com.calnovia.clientSDK.expandSpecs.AuthenticatorExpandSpecForGet;
import com.calnovia.clientSDK.expandSpecs.AuthenticatorExpandSpecForList;
import com.calnovia.clientSDK.expandSpecs.EnrollmentExpandSpecForGet;
import com.calnovia.clientSDK.expandSpecs.PolicyExpandSpecForGet;
import com.calnovia.clientSDK.expandSpecs.RegistrationChallengeExpandSpecForGet;
import com.calnovia.clientSDK.expandSpecs.RegistrationExpandSpecForGet;
import com.calnovia.clientSDK.expandSpecs.SponsorshipExpandSpecForGet;
import com.calnovia.clientSDK.expandSpecs.UserExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.AuthenticatorTypeQueryHolder;
import com.calnovia.clientSDK.queryHolders.DataRemovalSpec;
import com.calnovia.clientSDK.queryHolders.DataSampleQueryHolder;
import com.calnovia.clientSDK.queryHolders.QueryHolder;
import com.calnovia.clientSDK.queryHolders.RegistrationChallengeDataSpec;
import com.calnovia.clientSDK.queryHolders.SensitiveDataSpec;
import com.calnovia.clientSDK.queryHolders.SponsorshipQueryHolder;
import com.calnovia.clientSDK.queryHolders.StatisticQueryHolder;
import com.calnovia.clientSDK.queryHolders.TokenQueryHolder;
import com.calnovia.clientSDK.queryHolders.UserQueryHolder;
import com.daon.calnovia.rest.model.def.DataTypeEnum;
import com.daon.calnovia.rest.model.pojo.ActivityDefinition;
import com.daon.calnovia.rest.model.pojo.Application;
import com.daon.calnovia.rest.model.pojo.AuthenticationRequest;
import com.daon.calnovia.rest.model.pojo.Authenticator;
import com.daon.calnovia.rest.model.pojo.AuthenticatorType;
import com.daon.calnovia.rest.model.pojo.DataSample;
import com.daon.calnovia.rest.model.pojo.Enrollment;
import com.daon.calnovia.rest.model.pojo.FaceDataSample;
import com.daon.calnovia.rest.model.pojo.Policy;
import com.daon.calnovia.rest.model.pojo.Registration;
import com.daon.calnovia.rest.model.pojo.RegistrationChallenge;
import com.daon.calnovia.rest.model.pojo.Role;
import com.daon.calnovia.rest.model.pojo.Sponsorship;
import com.daon.calnovia.rest.model.pojo.Statistic;
import com.daon.calnovia.rest.model.pojo.Token;
import com.daon.calnovia.rest.model.pojo.User;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class RepositoriesTest extends StandInTest {

    private TenantRepoFactory factory;
    private UserRepository users;

    @Before
    public void connect() throws Exception {
        factory = new TenantRepoFactory(adProvider());
        users = factory.getUserRepo();
    }

    /**
     * The server gives each created resource a new id and status ACTIVE, so the same userId can be
     * created twice.
     */
    private User createUser(String userId) throws IdxRestException {
        User user = new User();
        user.setUserId(userId);
        return users.create(user);
    }

    /**
     * Generic so that a FaceDataSample keeps its type for addData, which sends it to the face
     * samples path.
     */
    private static <T extends DataSample> T sample(T sample, String data) {
        sample.setData(data);
        return sample;
    }

    /** The path and query of the last request, decoded. */
    private String lastPathAndQuery() {
        // Field 1 of a log line is the raw path and query, e.g. "GET /users?limit=5 http 200"
        // gives "/users?limit=5"; decoding makes the JSON expand specs comparable as plain text.
        return URLDecoder.decode(lastRequest().split(" ")[1], StandardCharsets.UTF_8);
    }

    private void assertExpanded(String expandPrefix) {
        // Only the start of the expand value is compared, and the whole path is the failure
        // message; a request without "?expand=" fails with an index error.
        assertTrue(lastPathAndQuery(), lastPathAndQuery().split("\\?expand=")[1].startsWith(expandPrefix));
    }

    private String path(String href) {
        // Hrefs are full URLs that begin with baseUrl; this leaves the path, e.g. "/users/<id>".
        return href.substring(baseUrl.length());
    }

    @Test
    public void aRepositoryCreatesReadsUpdatesListsAndChangesStatus() throws Exception {
        User alice = createUser("alice");
        // Two users now share userId bob, so the filter below finds 2.
        createUser("bob");
        createUser("bob");

        assertEquals("ACTIVE", alice.getStatus());
        assertEquals("alice", users.get(alice.getHref()).getUserId());
        assertEquals(alice.getHref(), users.getById(alice.getId()).getHref());
        // update sends the changed userId to the existing href, and the server merges it into the
        // stored user.
        alice.setUserId("alicia");
        assertEquals("alicia", users.update(alice).getUserId());

        UserQueryHolder query = new UserQueryHolder();
        query.setUserId("bob");
        assertEquals(2, users.list(query).getItems().length);
        query.setLimit(5);
        query.setOffset(1);
        // Offset 1 skips the first of the two bobs, and the limit of 5 does not bite; the
        // parameters go out in the order limit, offset, userId.
        assertEquals(1, users.list(query).getItems().length);
        assertEquals("/users?limit=5&offset=1&userId=bob", lastPathAndQuery());

        // Each call changes the same user in turn, so the statuses show archive, block and unblock
        // each take effect: ACTIVE to ARCHIVED to BLOCKED and back to ACTIVE.
        assertEquals("ARCHIVED", users.archive(alice).getStatus());
        assertEquals("BLOCKED", users.block(alice).getStatus());
        assertEquals("ACTIVE", users.unblock(alice).getStatus());
    }

    @Test
    public void refusedOperationsThrowBeforeAnyRequest() {
        MetadataRepository metadata = factory.getMetadataRepo();
        AuthenticatorType type = new AuthenticatorType();
        StatisticRepository statistics = factory.getStatisticRepo();
        Statistic statistic = new Statistic();
        TokenRepository tokens = factory.getTokenRepo();
        SessionTokenRepository sessionTokens = factory.getSessionTokenRepo();
        Token token = new Token();
        HashMap<String, String> headers = new HashMap<>();
        // The request count is taken before any refused operation runs; an equal count at the end
        // means none of them reached the server.
        int before = server.log.size();

        // Metadata is read-only: create, update and every status change are refused.
        List<ThrowingRunnable> readOnly = Arrays.asList(() -> metadata.create(type), () -> metadata.update(type),
                () -> metadata.archive(type), () -> metadata.block(type), () -> metadata.unblock(type));
        // Statistics refuse every single-resource read and every write, in both the plain
        // overloads and those that take headers.
        List<ThrowingRunnable> listOnly = Arrays.asList(() -> statistics.get("href"), () -> statistics.getById("id"),
                () -> statistics.get("href", new QueryString()), () -> statistics.create(statistic),
                () -> statistics.update(statistic), () -> statistics.archive(statistic), () -> statistics.block(statistic),
                () -> statistics.unblock(statistic), () -> statistics.get("href", headers), () -> statistics.getById("id", headers),
                () -> statistics.get("href", new QueryString(), headers), () -> statistics.create(statistic, headers),
                () -> statistics.update(statistic, headers), () -> statistics.archive(statistic, headers),
                () -> statistics.block(statistic, headers), () -> statistics.unblock(statistic, headers));
        // Tokens refuse update, block and unblock; session tokens refuse get, getById, list,
        // update, archive and block.
        List<ThrowingRunnable> tokenWrites = Arrays.asList(() -> tokens.update(token), () -> tokens.block(token), () -> tokens.unblock(token),
                () -> sessionTokens.get("href"), () -> sessionTokens.getById("id"), () -> sessionTokens.list(new QueryHolder()),
                () -> sessionTokens.update(token), () -> sessionTokens.archive(token), () -> sessionTokens.block(token));
        // Roles cannot be blocked or unblocked, sponsorships cannot be blocked, and registration
        // challenges cannot be unblocked.
        List<ThrowingRunnable> noBlocking = Arrays.asList(() -> factory.getRoleRepo().block(new Role()),
                () -> factory.getRoleRepo().unblock(new Role()), () -> factory.getSponsorshipRepo().block(new Sponsorship()),
                () -> factory.getRegistrationChallengeRepo().unblock(new RegistrationChallenge()));
        for (List<ThrowingRunnable> kind : Arrays.asList(readOnly, listOnly, tokenWrites, noBlocking)) {
            kind.forEach(operation -> assertThrows(UnsupportedOperationException.class, operation));
        }
        assertEquals(before, server.log.size());
    }

    @Test
    public void expandSpecsGoOutAsJson() throws Exception {
        User user = createUser("carol");
        UserExpandSpecForGet userSpec = new UserExpandSpecForGet();
        userSpec.getEnrollments().setExpand(true);
        // The cast picks the overload that takes a SensitiveDataSpec; with null no sensitiveData
        // parameter is added, so the query holds only expand.
        users.get(user.getHref(), userSpec, (SensitiveDataSpec) null);
        // Every field of the spec is written, false unless it was set, in a fixed order with
        // enrollments last.
        assertEquals(path(user.getHref()) + "?expand={\"applications\":{\"expand\":false},\"authenticationRequests\":{\"expand\":false},"
                + "\"authenticators\":{\"expand\":false},\"registrations\":{\"expand\":false},\"registrationChallenges\":{\"expand\":false},"
                + "\"sponsorships\":{\"expand\":false},\"enrollments\":{\"expand\":true}}", lastPathAndQuery());

        // Each pair creates a resource and gets it back with a default spec; only the first key of
        // each spec is checked.
        factory.getPolicyRepo().get(factory.getPolicyRepo().create(new Policy()).getHref(), new PolicyExpandSpecForGet());
        assertExpanded("{\"application\":{\"expand\":false}}");
        factory.getRegistrationRepo().get(factory.getRegistrationRepo().create(new Registration()).getHref(), new RegistrationExpandSpecForGet());
        assertExpanded("{\"application\":");
        RegistrationChallengeRepository challenges = factory.getRegistrationChallengeRepo();
        challenges.get(challenges.create(new RegistrationChallenge()).getHref(), new RegistrationChallengeExpandSpecForGet(), (SensitiveDataSpec) null);
        assertExpanded("{\"policy\":");
        SponsorshipRepository sponsorships = factory.getSponsorshipRepo();
        sponsorships.get(sponsorships.create(new Sponsorship()).getHref(), new SponsorshipExpandSpecForGet(), null);
        assertExpanded("{\"application\":");
        factory.getApplicationRepo().get(factory.getApplicationRepo().create(new Application()).getHref(), new ApplicationExpandSpecForGet());
        assertExpanded("{\"users\":");
        AuthenticationRequestRepository requests = factory.getAuthenticationRequestRepo();
        requests.get(requests.create(new AuthenticationRequest()).getHref(), new AuthenticationRequestExpandSpecForGet());
        assertExpanded("{\"application\":");
        AuthenticatorRepository authenticators = factory.getAuthenticatorRepo();
        authenticators.get(authenticators.create(new Authenticator()).getHref(), new AuthenticatorExpandSpecForGet());
        assertExpanded("{\"user\":");
        factory.getEnrollmentRepo().get(factory.getEnrollmentRepo().create(new Enrollment()).getHref(), new EnrollmentExpandSpecForGet());
        assertExpanded("{\"samples\":{\"expand\":false}}");

        AuthenticatorExpandSpecForList listSpec = new AuthenticatorExpandSpecForList();
        listSpec.getItems().getUser().setExpand(true);
        QueryHolder query = new QueryHolder();
        query.setExpandSpec(listSpec);
        // The single authenticator is the one created above.
        assertEquals(1, authenticators.list(query).getItems().length);
        // The list spec nests the item spec under "items", which is expanded by default, and user
        // carries the flag set above.
        assertEquals("/authenticators?expand={\"items\":{\"expand\":true,\"application\":{\"expand\":false},\"user\":{\"expand\":true},"
                + "\"authenticatorType\":{\"expand\":false}}}", lastPathAndQuery());
    }

    @Test
    public void sensitiveDataSpecsAlwaysGoOutAndDataSpecFlagsOnlyWhenTrue() throws Exception {
        User user = createUser("dave");
        // sensitiveData goes out whether it is false or true.
        users.get(user.getHref(), null, new SensitiveDataSpec(false));
        assertEquals(path(user.getHref()) + "?sensitiveData=false", lastPathAndQuery());
        Sponsorship sponsorship = factory.getSponsorshipRepo().create(new Sponsorship());
        factory.getSponsorshipRepo().get(sponsorship.getHref(), null, new SensitiveDataSpec(true));
        assertEquals(path(sponsorship.getHref()) + "?sensitiveData=true", lastPathAndQuery());
        // addData answers with a collection even for one sample, so the created sample is item 0.
        DataSample sample = users.addData(user, sample(new DataSample(), "c2FtcGxl")).getItems()[0];
        // The server used here ignores sensitiveData, so the data comes back unchanged and the
        // next line checks only the query.
        assertEquals("c2FtcGxl", users.getSample(sample.getHref(), new SensitiveDataSpec(false)).getData());
        assertEquals(path(sample.getHref()) + "?sensitiveData=false", lastPathAndQuery());

        RegistrationChallengeRepository challenges = factory.getRegistrationChallengeRepo();
        String href = challenges.create(new RegistrationChallenge()).getHref();
        challenges.get(href, null, new SensitiveDataSpec(false));
        assertEquals(path(href) + "?sensitiveData=false", lastPathAndQuery());
        // RegistrationChallengeDataSpec(sensitiveData, includeAuthData) adds each flag only when
        // it is true: (false, false) adds nothing, (false, true) adds only includeAuthData, and
        // (true, true) adds both, sensitiveData first.
        challenges.get(href, null, new RegistrationChallengeDataSpec(false, false));
        assertEquals(path(href), lastPathAndQuery());
        challenges.get(href, null, new RegistrationChallengeDataSpec(false, true));
        assertEquals(path(href) + "?includeAuthData=true", lastPathAndQuery());
        challenges.get(href, null, new RegistrationChallengeDataSpec(true, true));
        assertEquals(path(href) + "?sensitiveData=true&includeAuthData=true", lastPathAndQuery());
    }

    @Test
    public void userDataIsAddedListedReadAndRemoved() throws Exception {
        User user = createUser("erin");
        String userPath = path(user.getHref());

        // Plain DataSamples go to one collection and the FaceDataSample to "/face/samples", so the
        // listing below counts only the 1 + 2 plain samples, 3.
        DataSample one = users.addData(user, sample(new DataSample(), "b25l")).getItems()[0];
        assertEquals(2, users.addData(user, new DataSample[] { sample(new DataSample(), "dHdv"), sample(new DataSample(), "dGhyZWU=") }).getItems().length);
        assertEquals("ZmFjZQ==", users.addData(user, sample(new FaceDataSample(), "ZmFjZQ==")).getItems()[0].getData());
        assertEquals("POST " + userPath + "/face/samples http 201", lastRequest());
        DataSampleQueryHolder query = new DataSampleQueryHolder();
        assertEquals(3, users.listSamples(user, query).getItems().length);
        query.setLimit(2);
        // A limit of 2 cuts the 3 samples to 2.
        assertEquals(2, users.listSamples(user, query).getItems().length);
        assertEquals("b25l", users.getSample(one.getHref(), new SensitiveDataSpec(true)).getData());

        // Data removal puts the enum name in the path, "/FACE", and answers with the user.
        assertEquals(user.getHref(), users.deleteData(user, DataTypeEnum.FACE).getHref());
        assertEquals("DELETE " + userPath + "/FACE http 200", lastRequest());
        // DataRemovalSpec sends both flags even when one is false, unlike
        // RegistrationChallengeDataSpec.
        users.deleteData(user, DataTypeEnum.VOICE, new DataRemovalSpec(true, false));
        assertEquals(userPath + "/VOICE?rawDataOnly=true&channelDataOnly=false", lastPathAndQuery());
        users.unblockData(user, DataTypeEnum.FACE);
        assertEquals("DELETE " + userPath + "/FACE/blocked http 200", lastRequest());

        // The user is gone after the 204, so a later get fails with 404.
        users.delete(user);
        assertEquals("DELETE " + userPath + " http 204", lastRequest());
        assertEquals(404, assertThrows(IdxRestException.class, () -> users.get(user.getHref())).getHttpStatus());
    }

    @Test
    public void aSponsorshipIsDeleted() throws Exception {
        SponsorshipRepository sponsorships = factory.getSponsorshipRepo();
        Sponsorship sponsorship = sponsorships.create(new Sponsorship());

        // delete takes the href; the empty list afterwards shows the one sponsorship is gone.
        sponsorships.delete(sponsorship.getHref());
        assertEquals("DELETE " + path(sponsorship.getHref()) + " http 204", lastRequest());
        assertEquals(0, sponsorships.list(new SponsorshipQueryHolder()).getItems().length);
    }

    @Test
    public void metadataAndActivityStatisticsAreRead() throws Exception {
        AuthenticatorType[] types = factory.getMetadataRepo().list(new AuthenticatorTypeQueryHolder()).getItems();
        // These 3 types come from the seed file.
        assertEquals(3, types.length);
        assertEquals(types[1].getId(), factory.getMetadataRepo().get(types[1].getHref()).getId());

        StatisticQueryHolder query = new StatisticQueryHolder();
        query.setLimit(2);
        // A limit of 2 gives 2 items, so the seed holds at least two statistics; the list reads
        // "/statistics/activity".
        assertEquals(2, factory.getStatisticRepo().list(query).getItems().length);
        assertEquals("/statistics/activity?limit=2", lastPathAndQuery());
    }

    @Test
    public void tokensAreCreatedReadListedAndArchived() throws Exception {
        TokenRepository tokens = factory.getTokenRepo();
        Token token = tokens.create(new Token());

        assertEquals(token.getId(), tokens.get(token.getHref()).getId());
        // One item: the token created here.
        assertEquals(1, tokens.list(new TokenQueryHolder()).getItems().length);
        assertEquals("ARCHIVED", tokens.archive(token).getStatus());
    }

    @Test
    public void aPolicysActivityDefinitionComesBackAsTheSameJson() throws Exception {
        // Written compactly with a fixed key order, so the text must come back from both create
        // and get exactly as sent, not merely as equal JSON.
        String definition = "{\"steps\":[{\"type\":\"FACE\",\"required\":true}],\"threshold\":2}";
        Policy policy = new Policy();
        policy.setActivityDefinition(new ActivityDefinition(definition));

        Policy created = factory.getPolicyRepo().create(policy);
        assertEquals(definition, created.getActivityDefinition().getActivityDefinition());
        assertEquals(definition, factory.getPolicyRepo().get(created.getHref()).getActivityDefinition().getActivityDefinition());
    }

    @Test
    public void serverErrorsCarryTheStatusAndMessage() throws Exception {
        // The exception carries the HTTP status and the message field of the error body.
        IdxRestException missing = assertThrows(IdxRestException.class, () -> users.get(baseUrl + "/users/missing"));
        assertEquals(404, missing.getHttpStatus());
        assertEquals("Not found: /users/missing", missing.getMessage());

        // Same key id as the factory's client but another secret, so the signature does not match
        // and the server answers 401.
        SharedSecretApiKey wrongSecret = new SharedSecretApiKey();
        wrongSecret.setId(factory.getRestClient().getApiKey().getId());
        wrongSecret.setSecret("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        UserRepository unsigned = new TenantRepoFactory(new SimpleCredentialsProvider(baseUrl, wrongSecret)).getUserRepo();
        IdxRestException refused = assertThrows(IdxRestException.class, () -> unsigned.list(new UserQueryHolder()));
        assertEquals(401, refused.getHttpStatus());
        assertEquals("Not authenticated", refused.getMessage());
    }

    @Test
    public void everyRequestCarriesTheClientType() throws Exception {
        createUser("frank");
        // The create request already carries the SDK version header with its value.
        assertEquals(Version.sdkVersionValue, server.lastRequestHeaders.getFirst(Version.sdkVersionHeaderName));
    }
}
