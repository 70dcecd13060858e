package parser;

/** A member as the result lists show it (the list row p.Pa, under the name the photo screens use). */
public class BasicListMember extends p.Pa {
}
