/*
 * Converts a free-text address into a list of Place results. geocode first asks the platform
 * Geocoder, in the es-AR locale and limited to the latitude/longitude box in GeoUtils, and wraps
 * each Address as an AddressLocation. Only when that Geocoder throws IOException does it fall back
 * to geocodeWeb, which calls the Google Maps geocoding JSON service and builds WebLocation
 * objects. An empty result on either path ends in LocationNotFoundException, while failures of the
 * web call escape as an undeclared GeocodingException.
 */
package com.torvefen.bondis.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.torvefen.bondis.map.GeoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddressGeocoder {
	
	private Context context;
	private int maxResults;
	
	private static final Locale locale = new Locale("es", "AR");
	
	public AddressGeocoder(Context ctx, int maxResults) {
		this.context = ctx;
		this.maxResults = maxResults;
	}
	
	private List toLocations(List<Address> addresses) {
		List locations = new ArrayList(addresses.size());
		for(Address a : addresses) {
			locations.add(new AddressLocation(a));
		}
		return locations;
	}
	
	private List geocodeWeb(String query) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			final String requestFormat = "http://maps.google.com/maps/api/geocode/json?address=%s&sensor=false";
			// The query is URL-encoded before it replaces %s, so spaces and other reserved
			// characters survive in the request.
			HttpGet getRequest = new HttpGet(String.format(requestFormat, URLEncoder.encode(query)));
			
			HttpResponse response = httpClient.execute(getRequest);
			
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			
			if(statusCode == HttpStatus.SC_OK) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				
				JSONObject json = new JSONObject(out.toString());
				String status = json.getString("status");
				
				List locations = new ArrayList();
				
				// Any status other than OK, such as a search with no matches, leaves the list
				// empty; geocode then reports LocationNotFoundException.
				if("OK".equals(status)) {
					// Process JSON data and extract place names + coordinates
					JSONArray results = json.getJSONArray("results");
					for(int i = 0; i < results.length(); ++i) {
						JSONObject address = results.getJSONObject(i);
						String name = address.getString("formatted_address");
						double lat = address.getJSONObject("geometry")
								.getJSONObject("location").getDouble("lat");
						double lng = address.getJSONObject("geometry")
								.getJSONObject("location").getDouble("lng");
						
						// Create result object and store
						WebLocation geocodedAddr = new WebLocation(name, lat, lng);
						locations.add(geocodedAddr);
					}
				}
				
				return locations;
			} else {
				// A non-200 reply has its body closed and becomes an IOException, which the catch
				// below wraps in GeocodingException.
				response.getEntity().getContent().close();
				throw new IOException(statusLine.getReasonPhrase());
			}
			
		} catch (Exception ex) {
			// sneakyThrow never returns; this throw only satisfies the compiler, and lets the
			// checked GeocodingException leave a method that declares none.
			throw sneakyThrow(new GeocodingException(ex));
		} finally {
			// Runs on every path, including the normal return, so the client's connections are
			// released.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	public List geocode(String query) throws LocationNotFoundException {

		Geocoder geo = new Geocoder(context, locale);
		try {
			List addresses = null;

			// Try up to 3 times to get a non-empty list of addresses
			for (int i = 0; i < 3
					&& (addresses == null || addresses.size() == 0); ++i) {
				// Retries while the result is null or empty, at most three calls; a non-empty list
				// ends the loop early.
				addresses = geo.getFromLocationName(query, maxResults,
								GeoUtils.minLatitude.doubleValue(), GeoUtils.minLongitude.doubleValue(),
								GeoUtils.maxLatitude.doubleValue(), GeoUtils.maxLongitude.doubleValue());
			}

			if (addresses != null && addresses.size() > 0) {
				return toLocations(addresses);
			} else {
				throw new LocationNotFoundException();
			}

		} catch (IOException ex) { // Geocoding service not available
			// Try web API now, query server for addresses
			List addresses = geocodeWeb(query);

			if (addresses.size() == 0) {
				throw new LocationNotFoundException();
			}
			return addresses;
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
