// Stand-in for the hotel API (list, avail, info, geoSearch and the hotel pictures) that the app
// calls: a local HTTP server answering from hotels.json.
package hotelapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local HTTP server on 127.0.0.1 that answers the hotel API calls and picture requests of the app.
 * Places, hotels, room types and currency rates come from hotels.json; stays, prices and filters
 * are computed from each request.
 */
public class HotelApiStandIn {

	private static final String API = "/ean-services/rs/hotel/v3/";
	private static final Pattern PICTURE = Pattern.compile("/hotels/(\\d+)/(\\d+)_[tb]\\.jpg");
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("M/d/yyyy");
	// hotel fields copied as they are into a HotelSummary
	private static final String[] SUMMARY = {"hotelId", "name", "address1", "city", "postalCode", "countryCode",
			"airportCode", "hotelRating", "tripAdvisorRating", "tripAdvisorReviewCount", "locationDescription",
			"shortDescription", "latitude", "longitude"};

	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final JSONObject data;

	private HotelApiStandIn(HttpServer server, JSONObject data) {
		this.server = server;
		this.data = data;
	}

	/** Starts a server on a free port of 127.0.0.1. */
	public static HotelApiStandIn start() throws IOException {
		HotelApiStandIn api;
		try {
			api = new HotelApiStandIn(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0),
					new JSONObject(new String(resource("hotels.json"), StandardCharsets.UTF_8)));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		api.server.createContext("/", api::handle);
		api.server.setExecutor(api.pool);
		api.server.start();
		return api;
	}

	/** "http://127.0.0.1:<port>" */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start().baseUrl());
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			Matcher m = PICTURE.matcher(path);
			if (m.matches()) {
				send(ex, "image/png", resource("pictures/" + m.group(1) + "_" + m.group(2) + ".png"));
				return;
			}
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			JSONObject answer = path.equals(API + "list") ? list(q) : path.equals(API + "avail") ? avail(q)
					: path.equals(API + "info") ? info(q) : path.equals(API + "geoSearch") ? geoSearch(q) : null;
			send(ex, "application/json", answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(500, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		}
	}

	// 200 with the body, or 404 when there is none
	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	// a file beside this class, or null
	private static byte[] resource(String name) throws IOException {
		try (InputStream in = HotelApiStandIn.class.getResourceAsStream(name)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	// decoded parameters; empty pairs are skipped and a repeated name keeps its last value
	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			q.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	private JSONObject list(Map<String, String> q) throws JSONException {
		String cur = currency(q);
		LocalDate from = LocalDate.parse(q.get("arrivalDate"), DATE);
		long nights = ChronoUnit.DAYS.between(from, LocalDate.parse(q.get("departureDate"), DATE));
		int rooms = rooms(q);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject h : items(data.getJSONArray("hotels"))) {
			// by city: in any place of that name; otherwise in the place of the destinationId
			JSONObject place = find("places", "destinationId", h.getString("destinationId"));
			if ((q.containsKey("city") ? place.getString("city").equalsIgnoreCase(q.get("city").trim())
					: place.getString("destinationId").equals(q.get("destinationId")))
					&& within(q, "minStarRating", "maxStarRating", new BigDecimal(h.getString("hotelRating")))
					&& within(q, "minRate", "maxRate", price(cheapest(h).getDouble("rate"), cur))) {
				found.add(h);
			}
		}
		if ("PROMO".equals(q.get("sort"))) {
			found.sort(Comparator.comparing(h -> !h.has("promoDescription")));
		}
		if (found.isEmpty()) {
			return wrap("HotelListResponse", error("RESULT_NULL", "No Results Available"));
		}
		JSONObject response = new JSONObject().put("customerSessionId", UUID.randomUUID().toString());
		int cap = q.containsKey("numberOfResults") ? Integer.parseInt(q.get("numberOfResults")) : found.size();
		List<JSONObject> summaries = new ArrayList<>();
		for (JSONObject h : found.subList(0, Math.min(cap, found.size()))) {
			JSONObject s = summary(new JSONObject().put("@order", String.valueOf(summaries.size())), h, cur);
			JSONObject place = find("places", "destinationId", h.getString("destinationId"));
			s.put("proximityDistance", String.format(Locale.US, "%.1f", miles(place, h)))
					.put("proximityUnit", "MI").put("hotelInDestination", "true")
					.put("thumbNailUrl", "/hotels/" + h.getString("hotelId") + "/1_t.jpg")
					.put("deepLink", baseUrl() + "/hotels/" + h.getString("hotelId"));
			JSONObject room = cheapest(h);
			JSONObject details = new JSONObject().put("roomTypeCode", room.getString("roomTypeCode"))
					.put("rateCode", rateCode(h, room)).put("maxRoomOccupancy", room.getString("maxOccupancy"))
					.put("quotedRoomOccupancy", q.getOrDefault("room1", "2").split(",")[0]).put("minGuestAge", "0")
					.put("roomDescription", room.getString("description")).put("propertyAvailable", "true")
					.put("propertyRestricted", "false").put("expediaPropertyId", "E" + h.getString("hotelId"));
			sized(details, "RateInfos", "RateInfo", List.of(rateInfo(h, room.getDouble("rate"), cur, nights, rooms, false)));
			s.put("RoomRateDetailsList", new JSONObject().put("RoomRateDetails", details));
			summaries.add(s);
		}
		response.put("numberOfRoomsRequested", String.valueOf(rooms))
				.put("moreResultsAvailable", String.valueOf(cap < found.size()));
		sized(response, "HotelList", "HotelSummary", summaries);
		response.getJSONObject("HotelList").put("@activePropertyCount", String.valueOf(found.size()));
		return wrap("HotelListResponse", response);
	}

	private JSONObject avail(Map<String, String> q) throws JSONException {
		JSONObject h = find("hotels", "hotelId", q.get("hotelId"));
		if (h == null) {
			return wrap("HotelRoomAvailabilityResponse", error("DATA_VALIDATION", "Hotel " + q.get("hotelId") + " not found"));
		}
		String cur = currency(q);
		LocalDate from = LocalDate.parse(q.get("arrivalDate"), DATE);
		LocalDate to = LocalDate.parse(q.get("departureDate"), DATE);
		long nights = ChronoUnit.DAYS.between(from, to);
		int rooms = rooms(q);
		JSONObject r = new JSONObject().put("@size", "0").put("customerSessionId", UUID.randomUUID().toString())
				.put("hotelId", h.getString("hotelId")).put("arrivalDate", q.get("arrivalDate"))
				.put("departureDate", q.get("departureDate")).put("hotelName", h.getString("name"))
				.put("hotelAddress", h.getString("address1")).put("hotelCity", h.getString("city"))
				.put("hotelCountry", h.getString("countryCode")).put("numberOfRoomsRequested", String.valueOf(rooms))
				.put("checkInInstructions", h.getString("checkInInstructions"))
				.put("tripAdvisorRating", h.getString("tripAdvisorRating"))
				.put("tripAdvisorReviewCount", h.getString("tripAdvisorReviewCount"))
				.put("tripAdvisorRatingUrl", ratingUrl(h)).put("rateKey", UUID.randomUUID().toString());
		// full when any night of the stay falls on one of the hotel's full days of the month
		JSONArray full = h.getJSONArray("fullDaysOfMonth");
		for (LocalDate night = from; night.isBefore(to); night = night.plusDays(1)) {
			for (int i = 0; i < full.length(); i++) {
				if (full.getInt(i) == night.getDayOfMonth()) {
					// Full rooms here come only from the hotel's fixed list of days of the month
					// in hotels.json. Once any night of the stay hits one of them, the answer
					// keeps "@size" "0" and has no HotelRoomResponse. A live booking service would
					// instead judge availability by the rooms it actually has left.
					return wrap("HotelRoomAvailabilityResponse", r);
				}
			}
		}
		List<JSONObject> answers = new ArrayList<>();
		for (JSONObject room : items(h.getJSONArray("roomTypes"))) {
			JSONObject a = new JSONObject().put("rateCode", rateCode(h, room))
					.put("roomTypeCode", room.getString("roomTypeCode")).put("rateDescription", room.getString("description"))
					.put("roomTypeDescription", room.getString("description")).put("supplierType", "E")
					.put("propertyId", h.getString("hotelId")).put("cancellationPolicy", h.getString("cancellationPolicy"))
					.put("smokingPreferences", "NS");
			sized(a, "BedTypes", "BedType", items(room.getJSONArray("bedTypes")));
			sized(a, "ValueAdds", "ValueAdd", items(room.getJSONArray("valueAdds")));
			List<JSONObject> rates = new ArrayList<>(List.of(rateInfo(h, room.getDouble("rate"), cur, nights, rooms, true)));
			if (room.has("nonRefundableRate")) {
				rates.add(rateInfo(h, room.getDouble("nonRefundableRate"), cur, nights, rooms, true).put("nonRefundable", "true"));
			}
			sized(a, "RateInfos", "RateInfo", rates);
			answers.add(a);
		}
		sized(r, "HotelRoomResponse", answers);
		return wrap("HotelRoomAvailabilityResponse", r);
	}

	private JSONObject info(Map<String, String> q) throws JSONException, IOException {
		JSONObject h = find("hotels", "hotelId", q.get("hotelId"));
		if (h == null) {
			return wrap("HotelInformationResponse", error("DATA_VALIDATION", "Hotel " + q.get("hotelId") + " not found"));
		}
		String id = h.getString("hotelId");
		JSONObject details = new JSONObject();
		for (String k : new String[] {"numberOfRooms", "numberOfFloors", "checkInTime", "checkOutTime",
				"propertyInformation", "hotelPolicy", "drivingDirections", "checkInInstructions"}) {
			details.put(k, h.getString(k));
		}
		StringJoiner roomInformation = new StringJoiner(", ", "", ".");
		for (JSONObject room : items(h.getJSONArray("roomTypes"))) {
			roomInformation.add(room.getString("description"));
		}
		details.put("areaInformation", h.getString("locationDescription"))
				.put("propertyDescription", h.getString("shortDescription"))
				.put("roomInformation", roomInformation.toString());
		List<JSONObject> images = new ArrayList<>();
		String[] names = {"Exterior", "Lobby", "Guest room"};
		for (int n = 1; n <= h.getInt("pictures"); n++) {
			ByteBuffer png = ByteBuffer.wrap(resource("pictures/" + id + "_" + n + ".png"));
			String picture = baseUrl() + "/hotels/" + id + "/" + n;
			images.add(new JSONObject().put("hotelImageId", id + n).put("name", names[(n - 1) % names.length])
					.put("category", String.valueOf(n)).put("type", "1").put("caption", names[(n - 1) % names.length])
					.put("url", picture + "_b.jpg").put("thumbnailUrl", picture + "_t.jpg").put("supplierId", "1")
					.put("width", String.valueOf(png.getInt(16))).put("height", String.valueOf(png.getInt(20))));
		}
		JSONObject response = new JSONObject().put("@hotelId", id).put("customerSessionId", UUID.randomUUID().toString())
				.put("HotelSummary", summary(new JSONObject(), h, currency(q))).put("HotelDetails", details);
		sized(response, "HotelImages", "HotelImage", images);
		return wrap("HotelInformationResponse", response);
	}

	private JSONObject geoSearch(Map<String, String> q) throws JSONException {
		List<JSONObject> infos = new ArrayList<>();
		for (JSONObject place : items(data.getJSONArray("places"))) {
			if (!place.getString("city").equalsIgnoreCase(q.getOrDefault("destinationString", "").trim())) {
				continue;
			}
			JSONObject info = new JSONObject().put("@order", String.valueOf(infos.size()));
			for (String k : new String[] {"destinationId", "city", "stateProvinceCode", "countryCode", "countryName", "code"}) {
				info.put(k, place.getString(k));
			}
			infos.add(info.put("active", "true").put("type", "CITY").put("geoAccuracy", "0"));
		}
		JSONObject response = new JSONObject().put("@size", String.valueOf(infos.size()));
		if (!infos.isEmpty()) {
			sized(response, "LocationInfos", "LocationInfo", infos);
		}
		return wrap("LocationInfoResponse", response);
	}

	// puts the fields of a hotel common to list and info, with its room rates in the currency
	private JSONObject summary(JSONObject s, JSONObject h, String cur) throws JSONException {
		for (String k : SUMMARY) {
			s.put(k, h.getString(k));
		}
		BigDecimal high = BigDecimal.ZERO;
		for (JSONObject room : items(h.getJSONArray("roomTypes"))) {
			high = high.max(price(room.getDouble("rate"), cur));
		}
		// propertyCategory, confidenceRating and amenityMask get the same fixed values for every
		// hotel in this stub, whereas the real API reports them per property.
		return s.put("propertyCategory", "1").put("confidenceRating", "85").put("amenityMask", "0")
				.put("tripAdvisorRatingUrl", ratingUrl(h)).put("lowRate", money(price(cheapest(h).getDouble("rate"), cur)))
				.put("highRate", money(high)).put("rateCurrencyCode", cur);
	}

	// one RateInfo of a room type's nightly rate for the stay, with or without its nightly rates
	private JSONObject rateInfo(JSONObject h, double rate, String cur, long nights, int rooms, boolean perNight)
			throws JSONException {
		BigDecimal nightly = price(rate, cur);
		boolean promo = h.has("promoDescription");
		JSONObject charge = new JSONObject()
				.put("@total", money(nightly.multiply(BigDecimal.valueOf(nights * rooms))))
				.put("@nightlyRateTotal", money(nightly.multiply(BigDecimal.valueOf(nights))))
				.put("@surchargeTotal", "0.00").put("@averageRate", money(nightly)).put("@currencyCode", cur);
		if (perNight) {
			List<JSONObject> rates = new ArrayList<>();
			for (long n = 0; n < nights; n++) {
				rates.add(new JSONObject().put("@baseRate", money(nightly)).put("@rate", money(nightly))
						.put("@promo", String.valueOf(promo)));
			}
			sized(charge, "NightlyRatesPerRoom", "NightlyRate", rates);
		}
		// currentAllotment is always "5" and rateType always "MerchantStandard" in this stub,
		// whatever the hotel, room or dates. The real API's allotment follows the rooms actually
		// left.
		JSONObject info = new JSONObject().put("@promo", String.valueOf(promo)).put("currentAllotment", "5")
				.put("rateType", "MerchantStandard").put("nonRefundable", "false");
		if (promo) {
			info.put("promoId", h.getString("promoId")).put("promoDescription", h.getString("promoDescription"));
		}
		return info.put("ChargeableRateInfo", charge);
	}

	// puts "@size" and the items into the target: one item as an object, several as an array
	private static void sized(JSONObject target, String key, List<JSONObject> items) throws JSONException {
		target.put("@size", String.valueOf(items.size()));
		if (items.size() == 1) {
			target.put(key, items.get(0));
		} else if (items.size() > 1) {
			target.put(key, new JSONArray(items));
		}
	}

	// the same in a new object put into the target under the wrapper key
	private static void sized(JSONObject target, String wrapper, String key, List<JSONObject> items) throws JSONException {
		JSONObject inner = new JSONObject();
		sized(inner, key, items);
		target.put(wrapper, inner);
	}

	private static JSONObject wrap(String key, JSONObject value) throws JSONException {
		return new JSONObject().put(key, value);
	}

	// an object holding only an EanWsError
	private static JSONObject error(String category, String message) throws JSONException {
		return new JSONObject().put("EanWsError", new JSONObject().put("itineraryId", "-1").put("handling", "RECOVERABLE")
				.put("category", category).put("exceptionConditionId", "-1").put("presentationMessage", message)
				.put("verboseMessage", message));
	}

	// the first entry of the data list whose field has the value, or null
	private JSONObject find(String list, String field, String value) throws JSONException {
		for (JSONObject entry : items(data.getJSONArray(list))) {
			if (entry.getString(field).equals(value)) {
				return entry;
			}
		}
		return null;
	}

	private static List<JSONObject> items(JSONArray array) throws JSONException {
		List<JSONObject> items = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			items.add(array.getJSONObject(i));
		}
		return items;
	}

	private static JSONObject cheapest(JSONObject h) throws JSONException {
		return items(h.getJSONArray("roomTypes")).stream()
				.min(Comparator.comparingDouble(room -> room.optDouble("rate"))).get();
	}

	// whether the value lies within the bounds named min and max; an empty or absent bound is none
	private static boolean within(Map<String, String> q, String min, String max, BigDecimal value) {
		String low = q.getOrDefault(min, ""), high = q.getOrDefault(max, "");
		return (low.isEmpty() || value.compareTo(new BigDecimal(low)) >= 0)
				&& (high.isEmpty() || value.compareTo(new BigDecimal(high)) <= 0);
	}

	// the asked currency when the rates table knows it, USD otherwise
	private String currency(Map<String, String> q) throws JSONException {
		String cur = q.getOrDefault("CurrencyCode", "USD");
		return data.getJSONObject("rates").has(cur) ? cur : "USD";
	}

	// a USD amount in the currency, rounded to cents
	private BigDecimal price(double usd, String cur) throws JSONException {
		return BigDecimal.valueOf(usd).multiply(BigDecimal.valueOf(data.getJSONObject("rates").getDouble(cur)))
				.setScale(2, RoundingMode.HALF_UP);
	}

	private static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	// number of roomN parameters, at least 1
	private static int rooms(Map<String, String> q) {
		return (int) Math.max(1, q.keySet().stream().filter(k -> k.matches("room\\d+")).count());
	}

	private static String rateCode(JSONObject h, JSONObject room) throws JSONException {
		return h.getString("hotelId") + "-" + room.getString("roomTypeCode");
	}

	private String ratingUrl(JSONObject h) throws JSONException {
		return baseUrl() + "/ta/" + h.getString("tripAdvisorRating") + ".png";
	}

	// great-circle distance in miles between a place and a hotel
	private static double miles(JSONObject a, JSONObject b) throws JSONException {
		double lat1 = Math.toRadians(a.getDouble("latitude")), lat2 = Math.toRadians(b.getDouble("latitude"));
		double dLon = Math.toRadians(b.getDouble("longitude") - a.getDouble("longitude"));
		double s = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 3958.8 * 2 * Math.asin(Math.sqrt(s));
	}
}
