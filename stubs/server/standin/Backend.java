package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend API (BACKEND.md §1 and §3), held in memory: users and their
 * instances, subscriptions and project quota, projects, estimates priced from the job catalogue,
 * job search, contractors, recons, receipts, feedback and announcements. Content (instances,
 * jobs, prices, announcements, backend stacks) comes from stubs/server/standin-data.json.
 * Every call reaching it carries a valid access token; the caller is its identityId.
 */
final class Backend {
    static final String FREE_PLAN = "estimateon.monthly_free";
    /** Projects per monthly period of each plan; null is unlimited. */
    private static final Map<String, Integer> PLANS = new HashMap<>();

    static {
        PLANS.put(FREE_PLAN, 1);
        PLANS.put("estimateon.monthly_tier1", 10);
        PLANS.put("estimateon.monthly_tier2", null);
    }

    private static final Set<String> FIXED_PATHS = Set.of("instance/current", "user/current", "estimate/preview",
            "subscription/functions/setCurrentToFreeTier");

    static final class User {
        String id, identityId, name, emailAddress, lastLogin;
        boolean isSuperUser;
        Subscription subscription;
        Map<String, String> instance;
        int projectCount, announcementLevel;
        /** The instance settings of the user's e-mail domain. */
        transient JsonObject settings;
    }

    static final class Subscription {
        String subscriptionId;
        boolean autoRefreshOnExpiration = true;
        String expirationDate, nextSubscriptionId;
        int projectsCreated;
        Integer projectsRemaining;

        boolean active() {
            return expirationDate != null && Instant.parse(expirationDate).isAfter(Instant.now());
        }
    }

    static final class Project {
        String id, currencyCode, instanceId, priceListName, propertyId;
        List<String> estimates = new ArrayList<>();
        transient String owner, region;
    }

    static final class Estimate {
        String id, projectId, jobId;
        int selectedQualityLevel;
        float quantity;
        transient String owner, region;
    }

    static final class Contractor {
        String id, contractorId, userId, companyName, firstName, lastName, address, phone, email;
    }

    static final class Recon {
        String id, creationDate, identityId, instanceId, responseDate, status;
        JsonElement address;
        List<String> fileUrls = new ArrayList<>();
    }

    private final JsonObject data;
    private final String url;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> identityByEmail = new HashMap<>();
    private final Map<String, Project> projects = new HashMap<>();
    private final Map<String, Estimate> estimates = new HashMap<>();
    private final Map<String, Contractor> contractors = new LinkedHashMap<>();
    private final List<Recon> recons = new ArrayList<>();
    private final Map<String, String> receiptOwners = new HashMap<>();
    /** Received and kept: feedback, contractor requests and job search findings. */
    private final List<JsonObject> feedback = new ArrayList<>(), contractorRequests = new ArrayList<>(), findings = new ArrayList<>();

    Backend(JsonObject data, String url) {
        this.data = data;
        this.url = url;
    }

    /** The first sign-in with an e-mail address makes that user, with the instance settings of its domain. */
    synchronized String signIn(String email, String name) {
        String key = email.toLowerCase(Locale.ROOT);
        User user = users.get(identityByEmail.get(key));
        if (user == null) {
            user = new User();
            user.id = UUID.randomUUID().toString();
            user.identityId = UUID.randomUUID().toString();
            user.emailAddress = email;
            user.name = name.isEmpty() ? email.substring(0, email.indexOf('@')) : name;
            String domain = key.substring(key.indexOf('@') + 1);
            user.settings = data.getAsJsonArray("instances").get(0).getAsJsonObject();
            for (JsonElement instance : data.getAsJsonArray("instances")) {
                JsonElement instanceDomain = instance.getAsJsonObject().get("emailDomain");
                if (instanceDomain != null && instanceDomain.getAsString().equals(domain)) {
                    user.settings = instance.getAsJsonObject();
                }
            }
            user.instance = Map.of("instanceId", user.settings.get("instanceId").getAsString());
            users.put(user.identityId, user);
            identityByEmail.put(key, user.identityId);
        }
        user.lastLogin = now();
        return user.identityId;
    }

    synchronized void handle(StandInServer.Call call, String identityId) throws IOException {
        User user = users.get(identityId);
        String rest = call.path.substring("/api/".length());
        String[] parts = rest.split("/", 2);
        String id = parts.length > 1 ? parts[1] : null;
        String route = call.method + " " + parts[0] + (id == null ? "" : FIXED_PATHS.contains(rest) ? "/" + id : "/*");
        switch (route) {
            case "GET instance/current": call.json(200, instanceJson(user.settings)); break;
            case "GET user/current": call.json(200, user); break;
            case "PATCH user/*": updateUser(call, user, id); break;
            case "GET announcement": announcements(call); break;
            case "GET apiEnvironment": backendStacks(call); break;
            case "GET job": searchJobs(call); break;
            case "POST jobSearchFinding": keep(findings, call, user); call.noContent(); break;
            case "POST estimate/preview": createEstimate(call, user, false); break;
            case "POST estimate": createEstimate(call, user, true); break;
            case "GET estimate/*": case "PUT estimate/*": case "DELETE estimate/*": estimate(call, user, id); break;
            case "POST project": createProject(call, user); break;
            case "POST recon": createRecon(call, user); break;
            case "GET contractor": case "POST contractor": contractors(call, user); break;
            case "GET contractor/*": case "PUT contractor/*": case "DELETE contractor/*": contractor(call, user, id); break;
            case "POST contractorRequest": contractorRequest(call, user); break;
            case "POST feedback": keep(feedback, call, user); call.noContent(); break;
            case "POST receipt": receipt(call, user); break;
            case "POST subscription/functions/setCurrentToFreeTier": freeTier(call, user); break;
            default: call.send(404, null, null);
        }
    }

    // region users, instances, subscriptions

    private static JsonObject instanceJson(JsonObject instance) {
        JsonObject json = instance.deepCopy();
        json.remove("emailDomain");
        json.add("locked", json.get("isLocked"));
        return json;
    }

    private void updateUser(StandInServer.Call call, User user, String identityId) throws IOException {
        User target = users.get(identityId);
        if (target == null || target != user && !user.isSuperUser) {
            call.json(403, Map.of("error", "Forbidden"));
            return;
        }
        Double level = number(call.json().getAsJsonObject().get("announcementLevel"));
        if (level == null) {
            call.json(400, Map.of("announcementLevel", List.of("required")));
            return;
        }
        target.announcementLevel = level.intValue();
        call.noContent();
    }

    private void receipt(StandInServer.Call call, User user) throws IOException {
        JsonObject body = call.json().getAsJsonObject();
        String token = string(body, "receipt"), product = string(body, "iapProductId");
        if (token.isEmpty()) {
            call.json(400, Map.of("receipt", List.of("required")));
        } else if (!PLANS.containsKey(product)) {
            call.json(400, Map.of("iapProductId", List.of("unknown")));
        } else if (receiptOwners.containsKey(token) && !receiptOwners.get(token).equals(user.identityId)) {
            call.json(409, Map.of("receipt", List.of("The purchase is registered to another user.")));
        } else {
            if (receiptOwners.putIfAbsent(token, user.identityId) == null) startPlan(user, product);
            call.noContent();
        }
    }

    private void freeTier(StandInServer.Call call, User user) throws IOException {
        Subscription current = user.subscription;
        if (current != null && current.active() && !FREE_PLAN.equals(current.subscriptionId)) {
            call.json(422, Map.of("subscription", List.of("Cancel the paid subscription first.")));
            return;
        }
        if (current == null || !current.active()) startPlan(user, FREE_PLAN);
        call.noContent();
    }

    private static void startPlan(User user, String plan) {
        Subscription subscription = new Subscription();
        subscription.subscriptionId = plan;
        subscription.expirationDate = ZonedDateTime.now(ZoneOffset.UTC).plusMonths(1).toInstant()
                .truncatedTo(ChronoUnit.SECONDS).toString();
        subscription.projectsRemaining = PLANS.get(plan);
        user.subscription = subscription;
    }

    // endregion

    // region projects, recons

    private void createProject(StandInServer.Call call, User user) throws IOException {
        JsonObject instance = user.settings;
        Subscription subscription = user.subscription;
        boolean quota = instance.get("requireUserSubscriptions").getAsBoolean() && !user.isSuperUser;
        if (quota && (subscription == null || !subscription.active())) {
            call.json(403, Map.of("error", "SubscriptionRequired"));
            return;
        }
        if (quota && subscription.projectsRemaining != null && subscription.projectsRemaining <= 0) {
            call.json(403, Map.of("error", "ResourceLimitExceeded"));
            return;
        }
        JsonObject address = address(call);
        if (address == null) {
            call.json(422, Map.of("street", List.of("The address has no street.")));
            return;
        }
        String country = string(address, "country").toUpperCase(Locale.ROOT);
        Project project = new Project();
        project.id = UUID.randomUUID().toString();
        project.owner = user.identityId;
        project.instanceId = instance.get("instanceId").getAsString();
        project.region = data.getAsJsonObject("regions").has(country) ? country : "US";
        project.priceListName = project.region;
        project.currencyCode = data.getAsJsonObject("regions").get(project.region).getAsString();
        project.propertyId = UUID.nameUUIDFromBytes(Arrays.stream(new String[] {"street", "city", "stateProvince", "postalCode", "country"})
                .map(key -> string(address, key).trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " "))
                .collect(Collectors.joining("|")).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
        projects.put(project.id, project);
        if (quota) {
            subscription.projectsCreated++;
            if (subscription.projectsRemaining != null) subscription.projectsRemaining--;
        }
        user.projectCount++;
        call.json(201, project);
    }

    private void createRecon(StandInServer.Call call, User user) throws IOException {
        JsonObject instance = user.settings;
        if (!instance.get("canCreateRecons").getAsBoolean()) {
            call.json(403, Map.of("error", "ReconsNotAllowed"));
            return;
        }
        JsonObject address = address(call);
        if (address == null) {
            call.json(422, Map.of("street", List.of("The address has no street.")));
            return;
        }
        Recon recon = new Recon();
        recon.id = UUID.randomUUID().toString();
        recon.address = address;
        recon.creationDate = now();
        recon.identityId = user.identityId;
        recon.instanceId = instance.get("instanceId").getAsString();
        recon.status = "Requested";
        recons.add(recon);
        call.json(201, recon);
    }

    /** The body's address, or null when it has no street. */
    private static JsonObject address(StandInServer.Call call) throws IOException {
        JsonElement address = call.json().getAsJsonObject().get("address");
        return address != null && address.isJsonObject() && !string(address.getAsJsonObject(), "street").isBlank()
                ? address.getAsJsonObject() : null;
    }

    // endregion

    // region jobs, pricing, estimates

    private JsonObject job(String id) {
        for (JsonElement job : data.getAsJsonArray("jobs")) {
            if (job.getAsJsonObject().get("id").getAsString().equals(id)) return job.getAsJsonObject();
        }
        return null;
    }

    /** The first of the regions the job is priced for, else US. */
    private static String pricedRegion(JsonObject job, String... regions) {
        for (String region : regions) {
            if (region != null && job.getAsJsonObject("prices").has(region.toUpperCase(Locale.ROOT))) {
                return region.toUpperCase(Locale.ROOT);
            }
        }
        return "US";
    }

    private void searchJobs(StandInServer.Call call) throws IOException {
        String language = language(call);
        List<String> terms = words(call.query("search"));
        boolean published = "Published".equals(call.query("filterBy"));
        boolean summarize = call.query.getOrDefault("filter", List.of()).contains("summarize");
        String region = call.query("region") == null ? "US" : call.query("region").toUpperCase(Locale.ROOT);
        String priced = data.getAsJsonObject("regions").has(region) ? region : "US";
        Map<JsonObject, Integer> scores = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("jobs")) {
            JsonObject job = element.getAsJsonObject();
            if (published && !job.get("status").getAsString().equals("Published") || !job.getAsJsonObject("prices").has(priced)) continue;
            List<String> name = words(text(job.get("name"), language));
            List<String> other = words(text(job.get("description"), language) + " " + job.get("keywords"));
            int score = 0;
            for (String term : terms) {
                if (name.stream().anyMatch(word -> word.startsWith(term))) score += 3;
                if (other.stream().anyMatch(word -> word.startsWith(term))) score += 1;
            }
            if (score > 0) scores.put(job, score);
        }
        Double take = call.query("take") == null ? null : number(call.query("take"));
        call.json(200, scores.keySet().stream()
                .sorted(Comparator.comparing((JsonObject job) -> -scores.get(job)).thenComparing(job -> text(job.get("name"), language)))
                .limit(take == null || take < 0 ? 20 : take.longValue())
                .map(job -> summarize ? summary(job, language) : pricedJob(job, priced, job.get("defaultValue").getAsInt(), language))
                .collect(Collectors.toList()));
    }

    /** JobName: the search result shape. */
    private static Map<String, Object> summary(JsonObject job, String language) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", job.get("id").getAsString());
        json.put("name", text(job.get("name"), language));
        return json;
    }

    /** JobModelPricedV1 at the given quantity. */
    private Map<String, Object> pricedJob(JsonObject job, String region, int quantity, String language) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", job.get("id").getAsString());
        json.put("name", text(job.get("name"), language));
        json.put("description", text(job.get("description"), language));
        json.put("jobType", job.get("jobType").getAsString());
        json.put("defaultValue", job.get("defaultValue").getAsInt());
        json.put("image", "");
        json.put("quantity", quantity);
        json.put("region", region);
        json.put("unitOfMeasure", job.get("unitOfMeasure").getAsString());
        json.put("qualityLevels", price(job, region, quantity, language));
        return json;
    }

    /** BACKEND.md §3.5: per-unit ranges times the quantity, labor floored by the minimum charge. */
    private List<Map<String, Object>> price(JsonObject job, String region, int quantity, String language) {
        JsonArray rows = job.getAsJsonObject("prices").getAsJsonArray(region), levels = data.getAsJsonArray("qualityLevels");
        List<Map<String, Object>> priced = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            JsonArray row = rows.get(i).getAsJsonArray();
            double[] unit = new double[8];
            for (int k = 0; k < 8; k++) unit[k] = row.get(k).getAsDouble();
            JsonObject level = levels.get(i).getAsJsonObject();
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("name", text(level.get("name"), language));
            json.put("subheading", text(level.get("subheading"), language));
            json.put("description", text(level.get("description"), language));
            double lowMaterial = cents(unit[0] * quantity), highMaterial = cents(unit[1] * quantity);
            double lowLabor = cents(unit[2] * quantity), highLabor = cents(unit[3] * quantity);
            double lowEquipment = cents(unit[4] * quantity), highEquipment = cents(unit[5] * quantity);
            double lowMinimum = Math.max(lowLabor, unit[6]), highMinimum = Math.max(highLabor, unit[7]);
            json.put("lowMaterialPrice", lowMaterial);
            json.put("highMaterialPrice", highMaterial);
            json.put("lowLaborPrice", lowLabor);
            json.put("highLaborPrice", highLabor);
            json.put("lowEquipmentPrice", lowEquipment);
            json.put("highEquipmentPrice", highEquipment);
            json.put("lowLaborMinimumPrice", lowMinimum);
            json.put("highLaborMinimumPrice", highMinimum);
            json.put("lowTotalPrice", cents(lowMaterial + lowEquipment + lowMinimum));
            json.put("highTotalPrice", cents(highMaterial + highEquipment + highMinimum));
            priced.add(json);
        }
        return priced;
    }

    /** EstimateModelPricedV1 of an estimate, stored (id set) or previewed (id null). */
    private Map<String, Object> pricedEstimate(Estimate estimate, String language) {
        JsonObject job = job(estimate.jobId);
        int quantity = Math.max(1, Math.round(estimate.quantity));
        Map<String, Object> json = new LinkedHashMap<>();
        if (estimate.id != null) json.put("id", estimate.id);
        json.put("projectId", estimate.projectId);
        json.put("jobId", estimate.jobId);
        json.put("selectedQualityLevel", estimate.selectedQualityLevel);
        json.put("quantity", quantity);
        json.put("currencyCode", data.getAsJsonObject("regions").get(estimate.region).getAsString());
        Map<String, Object> priced = pricedJob(job, estimate.region, quantity, language);
        priced.remove("id");
        priced.remove("quantity");
        priced.remove("region");
        json.putAll(priced);
        return json;
    }

    /** Preview (nothing kept) or create, from a CreateEstimate whose quantity and level may be strings. */
    private void createEstimate(StandInServer.Call call, User user, boolean create) throws IOException {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject job = job(string(body, "jobId"));
        Project project = projects.get(string(body, "projectId"));
        if (job == null || project == null || !project.owner.equals(user.identityId)) {
            call.json(404, Map.of(job == null ? "jobId" : "projectId", List.of("not found")));
            return;
        }
        Estimate estimate = new Estimate();
        estimate.projectId = project.id;
        estimate.jobId = job.get("id").getAsString();
        estimate.owner = user.identityId;
        estimate.region = pricedRegion(job, call.query("region"), project.region);
        Double quantity = number(body.get("quantity")), level = number(body.get("selectedQualityLevel"));
        estimate.quantity = quantity == null || quantity <= 0 ? job.get("defaultValue").getAsInt() : quantity.floatValue();
        int levels = job.getAsJsonObject("prices").getAsJsonArray(estimate.region).size();
        estimate.selectedQualityLevel = level != null && level == Math.floor(level) && level >= 0 && level < levels
                ? level.intValue() : levels / 2;
        if (!create) {
            call.json(200, pricedEstimate(estimate, language(call)));
            return;
        }
        estimate.id = UUID.randomUUID().toString();
        estimates.put(estimate.id, estimate);
        project.estimates.add(estimate.id);
        call.json(201, estimate);
    }

    private void estimate(StandInServer.Call call, User user, String id) throws IOException {
        Estimate estimate = estimates.get(id);
        if (estimate == null || !estimate.owner.equals(user.identityId)) {
            call.json(404, Map.of("id", List.of("not found")));
        } else if (call.method.equals("DELETE")) {
            estimates.remove(id);
            projects.get(estimate.projectId).estimates.remove(id);
            call.noContent();
        } else if (call.method.equals("PUT")) {
            JsonObject body = call.json().getAsJsonObject();
            JsonObject job = job(estimate.jobId);
            String region = pricedRegion(job, call.query("region"), estimate.region);
            Double quantity = number(body.get("quantity")), level = number(body.get("selectedQualityLevel"));
            int levels = job.getAsJsonObject("prices").getAsJsonArray(region).size();
            if (level == null || level != Math.floor(level) || level < 0 || level >= levels) {
                call.json(400, Map.of("selectedQualityLevel", List.of("out of range")));
                return;
            }
            estimate.region = region;
            estimate.quantity = quantity == null || quantity <= 0 ? job.get("defaultValue").getAsInt() : quantity.floatValue();
            estimate.selectedQualityLevel = level.intValue();
            call.json(200, pricedEstimate(estimate, language(call)));
        } else {
            call.json(200, pricedEstimate(estimate, language(call)));
        }
    }

    // endregion

    // region contractors, requests, announcements, stacks

    private void contractors(StandInServer.Call call, User user) throws IOException {
        String owner = call.query("userIdentityId") == null ? user.identityId : call.query("userIdentityId");
        if (!owner.equals(user.identityId) && !user.isSuperUser) {
            call.json(403, Map.of("error", "Forbidden"));
        } else if (call.method.equals("GET")) {
            call.json(200, contractors.values().stream().filter(c -> c.userId.equals(owner)).collect(Collectors.toList()));
        } else {
            Contractor contractor = StandInServer.GSON.fromJson(call.json(), Contractor.class);
            if (missingContractorField(call, contractor)) return;
            contractor.id = contractor.contractorId = UUID.randomUUID().toString();
            contractor.userId = owner;
            contractors.put(contractor.id, contractor);
            call.json(201, contractor);
        }
    }

    private void contractor(StandInServer.Call call, User user, String id) throws IOException {
        Contractor stored = contractors.get(id);
        if (stored == null || !stored.userId.equals(user.identityId)) {
            call.json(404, Map.of("id", List.of("not found")));
        } else if (call.method.equals("GET")) {
            call.json(200, stored);
        } else if (call.method.equals("DELETE")) {
            contractors.remove(id);
            call.noContent();
        } else {
            Contractor contractor = StandInServer.GSON.fromJson(call.json(), Contractor.class);
            if (missingContractorField(call, contractor)) return;
            contractor.id = contractor.contractorId = id;
            contractor.userId = stored.userId;
            contractors.put(id, contractor);
            call.noContent();
        }
    }

    private static boolean missingContractorField(StandInServer.Call call, Contractor contractor) throws IOException {
        for (String[] field : new String[][] {{"companyName", contractor.companyName}, {"firstName", contractor.firstName},
                {"email", contractor.email}}) {
            if (field[1] == null || field[1].isBlank()) {
                call.json(400, Map.of(field[0], List.of("required")));
                return true;
            }
        }
        return false;
    }

    private void contractorRequest(StandInServer.Call call, User user) throws IOException {
        JsonObject body = call.json().getAsJsonObject();
        for (String field : new String[] {"firstName", "lastName", "email", "phone", "address"}) {
            if (string(body, field).isBlank()) {
                call.json(400, Map.of(field, List.of("required")));
                return;
            }
        }
        Project project = projects.get(string(body, "projectId"));
        if (project == null || !project.owner.equals(user.identityId)) {
            call.json(404, Map.of("projectId", List.of("not found")));
            return;
        }
        keep(contractorRequests, call, user);
        call.noContent();
    }

    private void keep(List<JsonObject> list, StandInServer.Call call, User user) throws IOException {
        JsonElement body = call.json();
        JsonObject kept = body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
        kept.addProperty("identityId", user.identityId);
        kept.addProperty("time", now());
        list.add(kept);
    }

    synchronized String received(String kind) {
        return StandInServer.GSON.toJson(kind.equals("recon") ? recons : kind.equals("feedback") ? feedback : kind.equals("contractorRequest") ? contractorRequests : findings);
    }

    private void announcements(StandInServer.Call call) throws IOException {
        String language = language(call);
        Double minimum = call.query("minimumLevel") == null ? null : number(call.query("minimumLevel"));
        List<Map<String, Object>> shown = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("announcements")) {
            JsonObject announcement = element.getAsJsonObject();
            int level = announcement.get("level").getAsInt();
            String expiration = announcement.get("expirationDate").getAsString();
            if (level < (minimum == null ? 0 : minimum) || !Instant.parse(expiration).isAfter(Instant.now())) continue;
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("title", text(announcement.get("title"), language));
            json.put("description", text(announcement.get("description"), language));
            json.put("image", announcement.get("image").getAsString());
            json.put("expirationDate", expiration);
            json.put("level", level);
            shown.add(json);
        }
        shown.sort(Comparator.comparing(json -> -(Integer) json.get("level")));
        call.json(200, shown);
    }

    private void backendStacks(StandInServer.Call call) throws IOException {
        JsonArray stacks = data.getAsJsonArray("backendStacks").deepCopy();
        for (JsonElement stack : stacks) {
            JsonObject json = stack.getAsJsonObject();
            json.addProperty("apiUrl", json.get("apiUrl").getAsString().replace("{url}", url));
        }
        call.json(200, stacks);
    }

    // endregion

    // region helpers

    /** The primary language of Accept-Language, e.g. "fr" for "fr-CA,fr;q=0.9"; "en" without one. */
    private static String language(StandInServer.Call call) {
        String header = call.header("Accept-Language");
        String language = header == null ? "" : header.split("[,;_-]")[0].trim().toLowerCase(Locale.ROOT);
        return language.isEmpty() ? "en" : language;
    }

    /** A localised text of the data file: {language: text}, falling back to English. */
    private static String text(JsonElement texts, String language) {
        if (texts == null) return "";
        if (!texts.isJsonObject()) return texts.getAsString();
        JsonElement text = texts.getAsJsonObject().has(language) ? texts.getAsJsonObject().get(language) : texts.getAsJsonObject().get("en");
        return text == null ? "" : text.getAsString();
    }

    private static List<String> words(String text) {
        return text == null ? List.of() : Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
                .filter(word -> !word.isEmpty()).collect(Collectors.toList());
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A number sent as a number or as a string; null when absent or not a finite number. */
    private static Double number(JsonElement value) {
        try {
            return value == null || value.isJsonNull() ? null : number(value.getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Double number(String text) {
        try {
            double value = Double.parseDouble(text.trim());
            return Double.isFinite(value) ? value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    // endregion
}
