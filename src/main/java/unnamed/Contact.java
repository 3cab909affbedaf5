/*
 * Holds a contact's zip code, name and station id, with no setters. The station counts as missing
 * when its id is null or empty, and toString gives the name and zip code separated by a space.
 */
package unnamed;

public class Contact {
	private String zipCode, name, stationId;

	public Contact(String zipCode, String name, String stationId) {
		this.zipCode = zipCode;
		this.name = name;
		this.stationId = stationId;
	}

	public boolean isStationMissing() {
		return stationId == null || "".equals(stationId);
	}

	public String getStationId() {
		return stationId;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getName() {
		return name;
	}
	
	public String toString() {
		return new StringBuffer().append(name)
		.append(' ').append(zipCode).toString();
	}
}
