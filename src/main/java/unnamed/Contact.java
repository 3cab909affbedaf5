package unnamed;

public class Contact {
	private String surname, forename, phone;

	public Contact(String surname, String forename, String phone) {
		this.surname = surname;
		this.forename = forename;
		this.phone = phone;
	}

	public boolean isPhoneMissing() {
		return phone == null || "".equals(phone);
	}

	public String getPhone() {
		return phone;
	}

	public String getSurname() {
		return surname;
	}

	public String getForename() {
		return forename;
	}
	
	public String toString() {
		return new StringBuffer().append(forename)
		.append(' ').append(surname).toString();
	}
}
