package fire.star.com.constants;

/**
 * 常量
 */
public class Constants {
    /**
     * Base of the Retrofit paths in APIServicde.
     */
    public static final String BASE_URL = "http://api.example/api/";
}
