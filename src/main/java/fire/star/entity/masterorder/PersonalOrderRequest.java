/*
 * Wrapper whose only state is the results field, one PersonalOrderResult, exposed read-only.
 */
package fire.star.entity.masterorder;

public class PersonalOrderRequest {

    private PersonalOrderResult results;

    public PersonalOrderResult getResults() {
        return results;
    }
}
