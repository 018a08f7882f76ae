/*
 * Builds the gbk-declared XML command strings (an imcc root holding command and request) that the
 * chat client sends, and reads values back out of replies with dom4j or org.json. The builders
 * concatenate literal markup and pass each caller-supplied value through esc, except
 * PropertyInfo.params, which is spliced in as raw markup. The parsing methods share one pattern: a
 * SAXReader whose external entities resolve to empty input reads the string, then a walk over the
 * root's children pulls text out by element name. No method keeps state between calls, so they can
 * be called in any order.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.bean.MultiImageTextBean;
import chat.icloudsoft.userwebchatlib.data.bean.PropertyInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONException;
import org.json.XML;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlTool {

    // External entities resolve to nothing, so parsed input cannot pull in files or URLs.
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * Escapes XML special characters in the text form of any value; String.valueOf turns a null
     * into the four letters "null", so an unset field is sent as that word rather than left out.
     */
    private static String esc(Object value) {
        return XML.escape(String.valueOf(value));
    }

    /**
     * Asks the server for unread messages: the body is the fixed text getunreadmessage, the msgID
     * is a fresh random UUID on each call and date-time is the current epoch milliseconds, so
     * every call gets its own id.
     */
    public static String sendReturnMessageXml(String hostImNumber, String custImNumber, String cacheSequence) {
        String message="<?xml version=\"1.0\" encoding=\"gbk\"?>" +
                "<imcc>" +
                "<command>" +
                "<code>sendmessage2</code>" +
                "</command>" +
                "<request>" +
                "<msgID>"+ UUID.randomUUID().toString() +"</msgID>" +
                "<IsWebSocket>1</IsWebSocket>" +
                "<cache-sequence>" + esc(cacheSequence) + "</cache-sequence>" +
                "<host-im-number>" + esc(hostImNumber) + "</host-im-number>" +
                "<cust-im-number>" + esc(custImNumber) + "</cust-im-number >" +
                "<message message-type=\"0\" date-time=\""+System.currentTimeMillis()+"\">" +
                "getunreadmessage</message>" +
                "</request>" +
                "</imcc>";
        return message;
    }
    /**
     * Sends the session-opening message with body default:SigT= and the visitor's profile as
     * property elements, one key per PropertyInfo field; params is appended inside properties
     * unescaped, so it must already be well-formed property markup or empty, and a null params
     * appears there as the text null.
     */
    public static String sendInitXml(String hostImNumber, String custImNumber, String cacheSequence,String msgID,PropertyInfo propertyInfo) {
         String  message="<?xml version=\"1.0\" encoding=\"gbk\"?>" +
                "<imcc>" +
                "<command>" +
                "<code>sendmessage2</code>" +
                "</command>" +
                "<request>" +
                "<msgID>"+esc(msgID)+"</msgID>" +
                "<IsWebSocket>1</IsWebSocket>" +
                "<cache-sequence>" + esc(cacheSequence) + "</cache-sequence>" +
                "<host-im-number>" + esc(hostImNumber) + "</host-im-number>" +
                "<cust-im-number>" + esc(custImNumber) + "</cust-im-number >" +
                "<message message-type=\"0\" date-time=\""+System.currentTimeMillis()+"\">" +
                "default:SigT=</message>" +
                "<properties>" +
                 "<property key=\"imUserNick\" value=\""+esc(propertyInfo.imUserNick)+"\"/>"+
                 "<property key=\"imUserCityId\" value=\""+esc(propertyInfo.imUserCityId)+"\"/>"+
                 "<property key=\"imUserIP\" value=\""+esc(propertyInfo.imUserIP)+"\"/>"+
                 "<property key=\"imUserBirthday\" value=\""+esc(propertyInfo.imUserBirthday)+"\"/>"+
                 "<property key=\"imUserGender\" value=\""+esc(propertyInfo.imUserGender)+"\"/>"+
                 "<property key=\"strIMUserheadimgurl\" value=\""+esc(propertyInfo.strIMUserheadimgurl)+"\"/>"+
                propertyInfo.params+
                "</properties>" +
                "</request>" +
                "</imcc>";
        return message;
    }

    /**
     * Produces markup identical to sendInitXml for the same arguments, head-image property
     * included; only the timestamp can differ between two calls.
     */
    public static String sendWholeInitXml(String hostImNumber, String custImNumber, String cacheSequence,String msgID,PropertyInfo propertyInfo) {
        String  message="<?xml version=\"1.0\" encoding=\"gbk\"?>" +
                "<imcc>" +
                "<command>" +
                "<code>sendmessage2</code>" +
                "</command>" +
                "<request>" +
                "<msgID>"+esc(msgID)+"</msgID>" +
                "<IsWebSocket>1</IsWebSocket>" +
                "<cache-sequence>" + esc(cacheSequence) + "</cache-sequence>" +
                "<host-im-number>" + esc(hostImNumber) + "</host-im-number>" +
                "<cust-im-number>" + esc(custImNumber) + "</cust-im-number >" +
                "<message message-type=\"0\" date-time=\""+System.currentTimeMillis()+"\">" +
                "default:SigT=</message>" +
                "<properties>" +
                "<property key=\"imUserNick\" value=\""+esc(propertyInfo.imUserNick)+"\"/>"+
                "<property key=\"imUserCityId\" value=\""+esc(propertyInfo.imUserCityId)+"\"/>"+
                "<property key=\"imUserIP\" value=\""+esc(propertyInfo.imUserIP)+"\"/>"+
                "<property key=\"imUserBirthday\" value=\""+esc(propertyInfo.imUserBirthday)+"\"/>"+
                "<property key=\"imUserGender\" value=\""+esc(propertyInfo.imUserGender)+"\"/>"+
                "<property key=\"strIMUserheadimgurl\" value=\""+esc(propertyInfo.strIMUserheadimgurl)+"\"/>"+
                propertyInfo.params+
                "</properties>" +
                "</request>" +
                "</imcc>";
        return message;
    }

    /**
     * Same request as sendInitXml minus the strIMUserheadimgurl property, so the server receives
     * no head-image value for this visitor.
     */
    public static String sendInitXmlNoLogo(String hostImNumber, String custImNumber, String cacheSequence,String msgID,PropertyInfo propertyInfo) {
        String  message="<?xml version=\"1.0\" encoding=\"gbk\"?>" +
                "<imcc>" +
                "<command>" +
                "<code>sendmessage2</code>" +
                "</command>" +
                "<request>" +
                "<msgID>"+esc(msgID)+"</msgID>" +
                "<IsWebSocket>1</IsWebSocket>" +
                "<cache-sequence>" + esc(cacheSequence) + "</cache-sequence>" +
                "<host-im-number>" + esc(hostImNumber) + "</host-im-number>" +
                "<cust-im-number>" + esc(custImNumber) + "</cust-im-number >" +
                "<message message-type=\"0\" date-time=\""+System.currentTimeMillis()+"\">" +
                "default:SigT=</message>" +
                "<properties>" +
                "<property key=\"imUserNick\" value=\""+esc(propertyInfo.imUserNick)+"\"/>"+
                "<property key=\"imUserCityId\" value=\""+esc(propertyInfo.imUserCityId)+"\"/>"+
                "<property key=\"imUserIP\" value=\""+esc(propertyInfo.imUserIP)+"\"/>"+
                "<property key=\"imUserBirthday\" value=\""+esc(propertyInfo.imUserBirthday)+"\"/>"+
                "<property key=\"imUserGender\" value=\""+esc(propertyInfo.imUserGender)+"\"/>"+
                propertyInfo.params+
                "</properties>" +
                "</request>" +
                "</imcc>";
        return message;
    }

    /**
     * Requests cached messages with command getcache2; msgID is left empty, cache-size is fixed at
     * 100, and cacheType and cacheSequence are passed through escaped.
     */
    public static String sendgetCacheXml(String hostImNumber, String custImNumber, String cacheSequence,String cacheType) {
        String message = "<?xml version=\"1.0\" encoding=\"gbk\"?>" +
                "<imcc>" +
                "<command>" +
                "<code>getcache2</code>" +
                "</command>" +
                "<request>" +
                "<msgID></msgID>" +
                "<IsWebSocket>1</IsWebSocket> " +
                "<cache-type>" + esc(cacheType) + "</cache-type>" +
                "<cache-sequence>" + esc(cacheSequence) + "</cache-sequence>" +
                "<cache-size>100</cache-size>" +
                "<host-im-number>" + esc(hostImNumber) + "</host-im-number>" +
                "<cust-im-number>" + esc(custImNumber) + "</cust-im-number >" +
                "</request>" +
                "</imcc>";
        return message;
    }

    /**
     * Re-serialises a parsed MessBean for sending: unlike the init builders, the command code,
     * msgID and date-time all come from the bean instead of being generated, and message-type is
     * always written as 0. A null bean yields an empty string; past that check the nested getters
     * are dereferenced directly, so imcc, command, request and message must all be present.
     */
    public static String sendMessage2(MessBean bean) {
        if(bean==null) return "";
        MessBean.ImccBean.RequestBean.MessageBean message = bean.getImcc().getRequest().getMessage();
        String msg = "<?xml version=\"1.0\" encoding=\"gbk\"?>" +
                "<imcc>" +
                "<command>" +
                "<code>" + esc(bean.getImcc().getCommand().getCode()) + "</code>" +
                "</command>" +
                "<request>" +
                "<IsWebSocket>1</IsWebSocket>" +
                "<cache-sequence>" + esc(bean.getImcc().getRequest().getSequence()) + "</cache-sequence>" +
                "<host-im-number>" + esc(bean.getImcc().getRequest().getHostimnumber()) + "</host-im-number>" +
                "<cust-im-number>" + esc(bean.getImcc().getRequest().getCustimnumber()) + "</cust-im-number >" +
                "<msgID>" + esc(bean.getImcc().getRequest().getmsgID()) + "</msgID>" +
                "<message message-type=\"0\" date-time=\"" + esc(message.getDatetime()) + "\">" +esc(message.getContent())+
                "</message>" +
                "</request>" +
                "</imcc>";

        return msg;

    }

    /**
     * Converts XML to a JSON string with org.json, where element names become keys and repeated
     * siblings become arrays; on a JSONException the error is printed and an empty string
     * returned, so an empty result is how callers see a failure.
     */
    public static  String xml2JSON(String xml){
        try {
            return  XML.toJSONObject(xml).toString();
        } catch (JSONException ex) {
            System.err.println("xml->json失败"+ex.getLocalizedMessage());
        }
        return "";
    }
    /**
     * Returns the full text, descendants' text included, of a direct child of the root named node;
     * only that one level is searched and the loop does not stop at a match, so the last match
     * wins, and null comes back when none matches. Example: for <imcc><a>1</a><a>2</a></imcc> and
     * node "a" the result is "2". Malformed input surfaces as DocumentException.
     */
    public static String analyzeNode(String xml,String node) throws UnsupportedEncodingException, DocumentException {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
        DocumentHelper.createDocument();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream((xml).getBytes());
        // Parsing goes through a StringReader, so the declared gbk encoding is not used to decode
        // anything; the input is already characters.
        Document doc = saxReader.read(new StringReader(xml));
        Element rootElement = doc.getRootElement();
        Iterator it = rootElement.elements().iterator();
        String result = null;
        while (it.hasNext()) {
            Element element = (Element) it.next();
            if( element.getName().equals(node)) {
                result=element.getStringValue();
            }
        }
        try {
            byteArrayInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Searches the whole tree below the root through getChildElements; the root element itself is
     * never compared with node, and null comes back when nothing usable is found.
     */
    public static String analyzeNodeText(String xml,String node) throws UnsupportedEncodingException, DocumentException {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
        DocumentHelper.createDocument();
        StringReader stringReader = new StringReader (xml);
        Document doc = saxReader.read(stringReader);
        Element rootElement = doc.getRootElement();
        return  getChildElements(rootElement,node);
    }

    /**
     * Pre-order recursive search: each child is compared by name first, then its subtree is
     * searched before the next sibling. A direct match returns its text even if empty, but an
     * empty or null result from a deeper level counts as a miss and the search goes on. Example:
     * under <a><b><c/></b><c>x</c></a> looking for c, the empty c inside b returns "", the loop at
     * a treats that as a miss, moves to the second c and returns "x".
     */
    public static String getChildElements(Element parentEle,String node){
        List<Element> elements = parentEle.elements();
        if(elements.size()>0){
            for(Element element : elements){
                if(element.getName().equals(node)){
                    return element.getStringValue();
                }
                String afterValue = getChildElements(element, node);
                if(afterValue == null || "".equals(afterValue)){
                    continue;
                }else{
                    return afterValue;
                }
            }
        }
        return null;
    }

    /**
     * Appends a new child named name to element and returns that child, so further attributes or
     * children can be added to it.
     */
    public static Element addElement(Element element,String name) {
        return element.addElement(name);
    }

    /**
     * Serialises a standalone one-element document whose root is nodeName carrying attributes key
     * and value; asXML includes the XML declaration with gbk encoding, so the result is a full
     * document, not a fragment to splice into another string.
     */
    public static String elementORaddAttribute(String nodeName,String keyName,String valueName) {

        Document document = DocumentHelper.createDocument();
        document.setXMLEncoding("gbk");
        Element element = document.addElement(nodeName);
        addAttribute(element, "key", keyName);
        addAttribute(element, "value", valueName);
        String result= document.asXML();
        return result;

    }
    public static void addAttribute(Element element,String key,String value) {
        element.addAttribute(key, value);
    }

    /**
     * Turns a reply into a list with one MultiImageTextBean per direct child of the root, in
     * document order; inside each child, elements named Title, Description, PicUrl and Url fill
     * the matching field with their text, other names are skipped, and a repeated name keeps the
     * later value. A child with none of these still adds a bean with unset fields, and a root
     * without children gives an empty list, not null.
     */
    public static List<MultiImageTextBean> analyzeMultiImageText(String xml) throws UnsupportedEncodingException, DocumentException {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
        DocumentHelper.createDocument();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream((xml).getBytes());
        Document doc = saxReader.read(new StringReader(xml));
        Element rootElement = doc.getRootElement();
        Iterator it = rootElement.elements().iterator();
        List<MultiImageTextBean> lists=new ArrayList<>();
        while (it.hasNext()) {
            Element element = (Element) it.next();
            MultiImageTextBean bean=new MultiImageTextBean();
            Iterator mit=element.elements().iterator();
            while (mit.hasNext()) {
               Element element1=(Element) mit.next();
                if (element1.getName().equals("Title")) {
                    bean.Title = element1.getStringValue();
                } else if (element1.getName().equals("Description")) {
                    bean.Description = element1.getStringValue();
                } else if (element1.getName().equals("PicUrl")) {
                    bean.PicUrl = element1.getStringValue();
                } else if (element1.getName().equals("Url")) {
                    bean.Url = element1.getStringValue();
                }
            }
            lists.add(bean);
        }
        try {
            byteArrayInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lists;
    }
}
