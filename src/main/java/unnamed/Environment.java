package unnamed;

/**
 * 
 * Indicates which server environment the library will connect to.
 *
 *
 */
public enum Environment {
	/**
	 * DUMMY uses FakeServerApi. The other three each hold their own ServerApiDelegate.
	 */
	PRODUCTION(new ServerApiDelegate()), TEST(new ServerApiDelegate()), LOCALHOST_SERVER(new ServerApiDelegate()), DUMMY(new FakeServerApi());

	private ServerApi serverApi;

	private Environment(ServerApi serverApi) {
		this.serverApi = serverApi;
	}

	public final ServerApi getServerApi() {
		return serverApi;
	}
}
