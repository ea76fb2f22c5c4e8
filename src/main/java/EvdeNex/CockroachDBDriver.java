/*
 * Implements a JDBC Driver for CockroachDB. It decides which URLs it owns, merges a URL's config
 * string with the caller's Properties into one settings table, and opens a CockroachDBConnection
 * from that table. connect and getPropertyInfo read URLs the same way: a long or short driver
 * prefix, optionally preceded by an alias from ProductRegistry.productAliases, followed by config
 * text that goes to DriverSupport.loadConfig and then ConfigParser.parse. Incoming keys are
 * normalized before they are stored: spaces are removed, the key is lower-cased, and underscores
 * are dropped unless the key starts with _persist_. Values parsed from the config override caller
 * values for the same key. getPropertyInfo instead reports a fixed list of connection properties,
 * or the alias product's definitions, and the static runtimeKey supplies rtk when a connection
 * gives none.
 */
package EvdeNex;

import cdata.jdbc.cockroachdb.CockroachDBConnection;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Apart from the static runtimeKey and productAliases, every table that connect and
 * getPropertyInfo use is built locally on each call.
 */
public class CockroachDBDriver extends AbstractCDataDriver implements Driver {

  /**
   * Holds the same array object as ProductRegistry.productAliases, because only the reference is
   * assigned. Every alias loop in this class starts at index 1, so element 0 is never tried as a
   * URL prefix.
   */
  private static final String[] productAliases = ProductRegistry.productAliases;

  /**
   * Only delegates to the superclass constructor and lets its SQLException propagate.
   */
  public CockroachDBDriver() throws SQLException {
    super();
  }

  @Override
  public boolean acceptsURL(String url) throws SQLException { 
    // Read on every call, with "false" as the fallback, so a change to this setting affects later
    // calls without a new driver. When it is true, only the plain short prefix is refused;
    // alias-prefixed URLs in either form are still accepted.
    boolean useCDataPrefixOnly = Boolean.parseBoolean(SettingsUtil.getSetting("cdata.jdbc.useCDataPrefixOnly", "false"));
    if (url == null || url.isEmpty())
      return false;
    // Lower-casing once makes every prefix test below case-insensitive; for example
    // JDBC:CockroachDB:Server=h matches the short prefix.
    String _url = url.toLowerCase();
    if(_url.startsWith("jdbc:cdata:cockroachdb:") || (!useCDataPrefixOnly && _url.startsWith("jdbc:cockroachdb:")))
      return true;
    // For each alias, tries alias + ":" in front of both the long and the short prefix. With alias
    // a, both a:jdbc:cockroachdb:... and the long-prefix form are accepted.
    for(int i = 1; i < productAliases.length; i++) {
      if(_url.startsWith(productAliases[i]+":" + "jdbc:cdata:cockroachdb:") || _url.startsWith(productAliases[i]+":" + "jdbc:cockroachdb:"))
        return true;
    }
    return false; 
  }

  /**
   * Builds a fresh list on each call. Every name is already lower-case and has no spaces or
   * underscores, which is the normalized form connect stores keys under. connect uses the list
   * both to extend the known-name set and to copy matching caller values into the settings table.
   */
  private static ArrayList<String> getSupportedPropertyNames() {
      ArrayList<String> propNames = new ArrayList<String>();
      propNames.add("allownormalizebitasbool");
      propNames.add("allowreadonlycolumnsinupdate");
      propNames.add("appendzerosuffixtodecimal");
      propNames.add("booleanasbit");
      propNames.add("booleancolumnsize");
      propNames.add("cachecommandtimeout");
      propNames.add("cachedbhaspoolingenabled");
      propNames.add("cacheoptions");
      propNames.add("cachestatusconnection");
      propNames.add("cachestatusprovider");
      propNames.add("cachetransactionsize");
      propNames.add("charset");
      propNames.add("checkpromptmode");
      propNames.add("class");
      propNames.add("clientculture");
      propNames.add("connecttimeout");
      propNames.add("contentbidiformatstr");
      propNames.add("convertdatetimetogmt");
      propNames.add("culture");
      propNames.add("customizeddefaultcatalogname");
      propNames.add("customizeddefaultschemaname");
      propNames.add("customizedlog");
      propNames.add("datestringformat");
      propNames.add("datetimestringformat");
      propNames.add("dbtable");
      propNames.add("decimalroundingmode");
      propNames.add("defaultbinarysize");
      propNames.add("defaultcolumnsize");
      propNames.add("defaultdecimalprecision");
      propNames.add("defaultdecimalscale");
      propNames.add("defaultlongvarcharcolumnsize");
      propNames.add("defaulttimestampscale");
      propNames.add("disabletelemetry");
      propNames.add("driver");
      propNames.add("driverconfigonly");
      propNames.add("emptydatevalue");
      propNames.add("enabledscripttypes");
      propNames.add("enableexecspschemaonlyquery");
      propNames.add("enableloosecriteriaevaluation");
      propNames.add("enablemultipesyncs");
      propNames.add("enablepowerbicriteriamodifier");
      propNames.add("encalgo");
      propNames.add("enciv");
      propNames.add("enckey");
      propNames.add("enckeylen");
      propNames.add("excludeembeddedschemas");
      propNames.add("executestoredprocforschema");
      propNames.add("fetchsize");
      propNames.add("hideconnectionstringinlog");
      propNames.add("hidecustomerdatainexceptions");
      propNames.add("hideproperties");
      propNames.add("identifierquotestring");
      propNames.add("ignoretypeerrors");
      propNames.add("ignoretypes");
      propNames.add("includespresultcolumns");
      propNames.add("includesynonyms");
      propNames.add("invariantdecimalstring");
      propNames.add("jar");
      propNames.add("javatruststorepassword");
      propNames.add("javatruststorepath");
      propNames.add("javatruststoreprovider");
      propNames.add("javatruststoretype");
      propNames.add("jdbcdriverclassname");
      propNames.add("jdbcurl");
      propNames.add("logprefix");
      propNames.add("maxbinarysize");
      propNames.add("maxkeycolumnsize");
      propNames.add("maxprecision");
      propNames.add("maxthreads");
      propNames.add("metadatabidiformatstr");
      propNames.add("metadatasources");
      propNames.add("minimumdatetime");
      propNames.add("oauthencryptkey");
      propNames.add("odadriverclass");
      propNames.add("odajndiname");
      propNames.add("odapassword");
      propNames.add("odapropertyconfigid");
      propNames.add("odaurl");
      propNames.add("odauser");
      propNames.add("oemkey");
      propNames.add("platformsslvalidatormode");
      propNames.add("pli");
      propNames.add("preferreddateformats");
      propNames.add("preferredtimeformats");
      propNames.add("preloaddatalocation");
      propNames.add("prompt");
      propNames.add("providerpermissions");
      propNames.add("pwd");
      propNames.add("query");
      propNames.add("querycache");
      propNames.add("queryenginemode");
      propNames.add("refreshmetadataonschemadiscovery");
      propNames.add("remarksreporting");
      propNames.add("replaceinvaliddateswithnull");
      propNames.add("replaceinvalidvalueswithnull");
      propNames.add("replicateignoredeletederrors");
      propNames.add("replicateinterval");
      propNames.add("replicatestartdate");
      propNames.add("reportmetadataexceptions");
      propNames.add("returncatalog");
      propNames.add("returnschema");
      propNames.add("returnviewsastables");
      propNames.add("rowsetbuffer");
      propNames.add("schemacacheduration");
      propNames.add("selectmethod");
      // Normalization strips only spaces and underscores, so the dot survives and a caller must
      // pass this key with its dot.
      propNames.add("serialization.format");
      propNames.add("setbigstringtryclob");
      propNames.add("sqldbmsname");
      propNames.add("sslcert");
      propNames.add("supportaccesslinkedmode");
      propNames.add("supportenhancedsql");
      propNames.add("supportnativedatatype");
      propNames.add("supportscatalogsintabledefinitions");
      propNames.add("supportsschemasintabledefinitions");
      propNames.add("testpooledconnection");
      propNames.add("throwskeynotfound");
      propNames.add("timestringformat");
      propNames.add("transactionasbatch");
      propNames.add("uid");
      propNames.add("url");
      propNames.add("usecacheinaccesslinkedmode");
      propNames.add("usecolumnlabelascolumnname");
      propNames.add("useinternalsecurityapi");
      propNames.add("useplatformsslvalidator");
      propNames.add("userid");
      propNames.add("username");
      propNames.add("validatestoredprocedureparameters");
      propNames.add("webservertimeout");
      return propNames;
  }
  
  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    // Returning null instead of throwing follows the java.sql.Driver contract, which lets
    // DriverManager try other drivers for URLs this one does not accept.
    if (!acceptsURL(url))
      return null;
    // Set of normalized property names this driver knows. It is passed to addKnownName for each
    // incoming key unless the config starts with novalidation:. Because it is a HashSet, a name
    // listed both here and in getSupportedPropertyNames is stored once.
    HashSet<String> addedProperties = new HashSet<String>();
    
    addedProperties.add("allowpreparedstatement");
    addedProperties.add("batchsize");
    addedProperties.add("browsableschemas");
    addedProperties.add("cluster");
    addedProperties.add("connectionlifetime");
    addedProperties.add("connectonopen");
    addedProperties.add("database");
    addedProperties.add("fetchresultsetmetadata");
    addedProperties.add("firewallautodetect");
    addedProperties.add("firewallpassword");
    addedProperties.add("firewallport");
    addedProperties.add("firewallserver");
    addedProperties.add("firewalltype");
    addedProperties.add("firewalluser");
    addedProperties.add("includetabletypes");
    addedProperties.add("location");
    addedProperties.add("logfile");
    addedProperties.add("logmodules");
    addedProperties.add("maxlogfilecount");
    addedProperties.add("maxlogfilesize");
    addedProperties.add("maxrows");
    addedProperties.add("other");
    addedProperties.add("password");
    addedProperties.add("poolidletimeout");
    addedProperties.add("poolmaxsize");
    addedProperties.add("poolminsize");
    addedProperties.add("poolwaittime");
    addedProperties.add("port");
    addedProperties.add("querypassthrough");
    addedProperties.add("readonly");
    addedProperties.add("rtk");
    addedProperties.add("server");
    addedProperties.add("sslclientcert");
    addedProperties.add("sslclientcertpassword");
    addedProperties.add("sslclientcertsubject");
    addedProperties.add("sslclientcerttype");
    addedProperties.add("sslservercert");
    addedProperties.add("tables");
    addedProperties.add("timeout");
    addedProperties.add("timezone");
    addedProperties.add("useconnectionpooling");
    addedProperties.add("user");
    addedProperties.add("usessl");
    addedProperties.add("verbosity");
    addedProperties.add("views");
    
    // The same list is reused further down to copy caller values into cs, so a name added to
    // getSupportedPropertyNames becomes both known and forwarded.
    ArrayList<String> propertyList = getSupportedPropertyNames();
    for(String addedProperty : propertyList){
      addedProperties.add(addedProperty);
    }

    // config will hold the text after the prefix. configOnly marks the config: form, and
    // odaProduct is set here only when an alias prefix matched.
    Properties tempinfo = null;
    String config = "";
    boolean configOnly = false;
    boolean isODATemplate = false;
    PropertyDefinitions odaProduct = null;
    
    // Tested before the general long-prefix branch because it shares that prefix; only the long
    // prefix has a config: form. The substring is taken from the original url, so the config text
    // keeps its case.
    if (url.toLowerCase().startsWith("jdbc:cdata:cockroachdb:config:")) {
      config = url.substring("jdbc:cdata:cockroachdb:config:".length());
      configOnly = true;
    }
    else if (url.toLowerCase().startsWith("jdbc:cdata:cockroachdb:") && url.length() > "jdbc:cdata:cockroachdb:".length()) {
      config = url.substring("jdbc:cdata:cockroachdb:".length());
    }
    else if (url.toLowerCase().startsWith("jdbc:cockroachdb:") && url.length() > "jdbc:cockroachdb:".length()) {
      config = url.substring("jdbc:cockroachdb:".length());
    }
    else {
      String _url = url.toLowerCase();
      // Reached for alias URLs and for bare prefixes. If no alias matches, odaProduct stays null
      // and the generic jdbc definitions apply later.
      for(int i = 1; i < productAliases.length; i++) {
        String aliasA = productAliases[i]+":" + "jdbc:cockroachdb:"; 
        String aliasB = productAliases[i]+":" + "jdbc:cdata:cockroachdb:"; 
        // For each alias the short form is checked first. The first alias whose form matches ends
        // the loop and selects that product's definitions. Example: with alias a,
        // a:jdbc:cockroachdb:Server=h gives config Server=h.
        if(_url.startsWith(aliasA)) {
          config = url.substring(aliasA.length());
          odaProduct = ProductRegistry.find(productAliases[i]);
          break;
        }
        else if (_url.startsWith(aliasB)){
          config = url.substring(aliasB.length());
          odaProduct = ProductRegistry.find(productAliases[i]);
          break;
        }
      }
    }

    boolean validateConfigKeys = true;
    // This test is case-sensitive. A leading novalidation: is stripped before the config is loaded
    // and turns off addKnownName for both caller and config keys; for example
    // novalidation:Server=h leaves config Server=h.
    if(config.startsWith("novalidation:")) {
      validateConfigKeys = false;
      config = config.substring("novalidation:".length());
    }
    {
      // Replaces the null set above. It keeps caller values under normalized keys and is later
      // handed to the connection wrapper's initialize.
      tempinfo = new Properties();
      // cs becomes the settings table passed to createConfig. allProps records every normalized
      // key and value seen, without the definition filtering that cs gets.
      Hashtable<String, Object> cs = new Hashtable<String, Object>();
      Hashtable<String, Object> allProps = new Hashtable<String, Object>();

      // Caller Properties are merged only when findConfig returns null for this config string.
      // Otherwise this block is skipped, tempinfo and allProps get no caller values, and only the
      // loaded config data reaches cs.
      if(ConnectionManager.getInstance().findConfig(config) == null) {
         // Every key must be a String; a non-String key makes the cast below throw
         // ClassCastException, which escapes connect unconverted because it is outside the try
         // further down.
         for(Iterator<?> it = info.keySet().iterator(); it.hasNext(); ) {
           String keyStr = (String)it.next();
           // Normalization example: "Use SSL" becomes usessl and "Max_Rows" becomes maxrows.
           // "_persist_Token" becomes _persist_token, keeps its underscores and skips name
           // validation.
           String lkeyStr = keyStr.replace(" ","").toLowerCase();
           if(!lkeyStr.startsWith("_persist_")) {
             lkeyStr = lkeyStr.replace("_","");
             if(validateConfigKeys) addKnownName(addedProperties, lkeyStr.toLowerCase());
           }
           // Stored under the normalized key in both tables whether or not validation runs, so
           // later lookups by lower-case name find caller values regardless of the spacing or
           // underscores the caller used.
           tempinfo.put(lkeyStr, info.get(keyStr)); 
           allProps.put(lkeyStr, info.get(keyStr)); 
           // With an alias product, every caller property goes straight into cs, not only the
           // names covered by the definitions or the supported list.
           if (odaProduct != null) {
             putProperty(cs,lkeyStr, tempinfo.get(lkeyStr));
           }
         }
        
         // get product-specific definitions for found product
        if(odaProduct == null) {
          // Without an alias, the generic jdbc definitions are used and only their required
          // entries are copied below. With an alias, isODATemplate makes every definition entry
          // count.
          odaProduct = ProductRegistry.find("jdbc");
          isODATemplate = false;
        }
        else {
          isODATemplate = true;
        }

        // This SQLException is thrown outside the try block, so it does not pass through
        // DriverSupport.toSqlException.
        if (odaProduct == null) {
          throw new SQLException("No property definitions found for product: " + "jdbc");
        }

        // Loops while hasMore reports more entries. Field 0 is the property name, and field 3 is
        // the default used when tempinfo lacks that name. The single | evaluates isRequired even
        // when isODATemplate is already true.
        while (odaProduct.hasMore()) {
          if((isODATemplate | odaProduct.isRequired())) {
            copyProperty(cs,odaProduct.getField(0), tempinfo, odaProduct.getField(0).toLowerCase(), odaProduct.getField(3));
          }
        }

        // Copies a caller value for each supported name into cs, with no default, so a name absent
        // from tempinfo adds nothing. For a name that definitions already copied, this writes the
        // same tempinfo value again.
        for(String propname : propertyList) {
          copyProperty(cs,propname, tempinfo, propname.toLowerCase(), null);
        }

      }

      // Everything from here on is wrapped, so any failure in config loading, parsing or
      // connection setup surfaces as the SQLException built by DriverSupport.toSqlException.
      try {
        String configData = DriverSupport.loadConfig(config);
        Hashtable<String, String> odbcSettings = ConfigParser.parse(configData);
        for(Enumeration<String> e = odbcSettings.keys(); e.hasMoreElements();) {
          String keyStr = e.nextElement();
          // Values are trimmed, and keys get the same normalization as caller keys. cs.put
          // replaces any earlier entry, so a config value beats a caller or default value for the
          // same key. Example: Properties port=1 with config Port=26257 leaves port=26257 in cs.
          String val = odbcSettings.get(keyStr).trim();
          String lkeyStr = keyStr.replace(" ","").toLowerCase();
          if(!lkeyStr.startsWith("_persist_")) {
            lkeyStr = lkeyStr.replace("_","");
            if(validateConfigKeys) addKnownName(addedProperties, lkeyStr.toLowerCase());
          }
          cs.put(lkeyStr, val);
          allProps.put(lkeyStr, val);
        }
        // The static runtimeKey fills rtk only when neither the caller nor the config gave a
        // non-empty value. A null runtimeKey leaves rtk untouched.
        if(runtimeKey != null && ( cs.get("rtk") == null || cs.get("rtk").toString().isEmpty() )){
          cs.put("rtk", runtimeKey);
        }

        // Set after the config merge, so the config: URL form always ends with
        // driverconfigonly=true, even if the config text set it otherwise.
        if (configOnly){
          cs.put("DriverConfigOnly".toLowerCase(), "true");
        }
        // createConfig receives the raw config text together with the merged cs and allProps, and
        // the connection is then built from that config.
        ConnectionConfig connectionConfig = ConnectionManager.getInstance().createConfig("JDBC Driver", configData, cs, allProps);
        CockroachDBConnection connection = new CockroachDBConnection(connectionConfig);
        // The wrapper is initialized with this driver and the normalized caller properties and is
        // given the original url; the caller receives the connection itself, not the wrapper.
        ConnectionContext cc = DriverSupport.wrap(connection);
        cc.initialize(this, tempinfo);
        cc.setUrl(url);
        
        // Reached only if every step above succeeded; any exception goes to the catch, and no
        // connection is returned.
        return connection;
      } catch (Exception e2) {
        // Checked and unchecked exceptions alike are converted, with the original handed to
        // DriverSupport.toSqlException.
        throw DriverSupport.toSqlException(e2);
      }
    }
    
  }

  @Override
  public int getMajorVersion() { 
    // Together with getMinorVersion, this reports driver version 26.0.
    return 26; 
  }
  
  @Override
  public int getMinorVersion() { 
    return 0; 
  }

  
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties tempinfo) throws SQLException {
    
    // A null Properties is replaced so that the getProperty calls below fall back to their
    // defaults instead of failing.
    if (tempinfo == null) {
      tempinfo = new Properties();
    }

    String config = "";
    // Same prefix parsing as connect, but config: and novalidation: get no special handling, so
    // such text stays in config and is passed to loadConfig as is.
    if (url.toLowerCase().startsWith("jdbc:cdata:cockroachdb:") && url.length() > "jdbc:cdata:cockroachdb:".length()) {
      config = url.substring("jdbc:cdata:cockroachdb:".length());
    }
    else if (url.toLowerCase().startsWith("jdbc:cockroachdb:") && url.length() > "jdbc:cockroachdb:".length()) {
      config = url.substring("jdbc:cockroachdb:".length());
    }
    else {
      String _url = url.toLowerCase();
      for(int i = 1; i < productAliases.length; i++) {
        String aliasA = productAliases[i]+":" + "jdbc:cockroachdb:"; 
        String aliasB = productAliases[i]+":" + "jdbc:cdata:cockroachdb:"; 
        // For an alias URL, the answer comes entirely from that product's definitions; tempinfo
        // and any config text are ignored.
        if(_url.startsWith(aliasA) || _url.startsWith(aliasB)) {
          return getPropertyInfoFromDefinitions(ProductRegistry.find(productAliases[i]));
        }
      }
    }
    
    Hashtable<String, String> configTable = new Hashtable<String, String>();
    // Unlike the lower-cased tests above, this check is case-sensitive: a URL such as
    // JDBC:cockroachdb:Server=h yields a config string but loads nothing, so only defaults and
    // tempinfo values are reported.
    if (url != null && (url.startsWith("jdbc:cockroachdb:") || url.startsWith("jdbc:cdata:cockroachdb:"))) {
      try {
        String configData = DriverSupport.loadConfig(config);
        configTable = ConfigParser.parse(configData);
      } catch (Exception e) {
        throw DriverSupport.toSqlException(e);
      }
    } 

    Hashtable<String, ProviderProperty> props = new Hashtable<String, ProviderProperty>();
    for(Enumeration<String> e = configTable.keys(); e.hasMoreElements();) {
      String keyStr = e.nextElement();
      String val = configTable.get(keyStr).trim();
      // Config entries are keyed by their name with spaces removed. Each becomes a
      // ProviderProperty whose metadata is overwritten below when a reported property's lower-case
      // name equals that key exactly.
      props.put(keyStr.replace(" ",""), new ProviderProperty(keyStr, val,false, null, null));
    }
    
    // Scratch variables reused by each property block below. Every block sets all of them before
    // use, so no value carries over from one property to the next.
    String name = "";
    String defaultval = "";
    String description = "";
    String[] values = null;
    boolean required = false;
    String _lc = "";
    ProviderProperty prop = null;
    ArrayList<ProviderProperty> propertyList = new ArrayList<ProviderProperty>();
    Object value = null;

    // Each block follows one pattern: take the value from tempinfo or the default; reuse a config
    // entry found under the lower-cased name, keeping its config value and replacing its name,
    // description, required flag and choices; otherwise build a new holder. The order of the
    // blocks is the order of the returned array.
    name = "Server";
    value = tempinfo.getProperty("server", "localhost").toString();
    description = "The host name or IP address of the server.";
    // Splitting the empty string yields one empty element, so values.length == 1 and choices
    // becomes null. A property with fixed choices, such as FirewallType, splits into several
    // elements and keeps them.
    values = "".split(",");
    // Server, Port, Database, User and Password are the only properties reported as required.
    required = true;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      // tempinfo.getProperty returns the default when the key is absent or its value is not a
      // String, so a missing server is reported as localhost.
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Port";
    // Example: with no port in tempinfo and no port entry in the config, Port is reported with
    // value 26257.
    value = tempinfo.getProperty("port", "26257").toString();
    description = "The port number of the CockroachDB server.";
    values = "".split(",");
    required = true;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Database";
    value = tempinfo.getProperty("database", "").toString();
    description = "The name of the Cockroach database.";
    values = "".split(",");
    required = true;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "User";
    value = tempinfo.getProperty("user", "").toString();
    description = "Specifies the authenticating user's user ID.";
    values = "".split(",");
    required = true;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Password";
    value = tempinfo.getProperty("password", "").toString();
    description = "Specifies the authenticating user's password.";
    values = "".split(",");
    required = true;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "UseSSL";
    value = tempinfo.getProperty("usessl", "false").toString();
    description = "Whether SSL is enabled.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Cluster";
    value = tempinfo.getProperty("cluster", "").toString();
    description = "The name of the CockroachDB cluster.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "SSLClientCert";
    value = tempinfo.getProperty("sslclientcert", "").toString();
    description = "Specifies the TLS/SSL client certificate store for SSL Client Authentication (2-way SSL). This property works in conjunction with other SSL-related properties to establish a secure connection.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "SSLClientCertType";
    value = tempinfo.getProperty("sslclientcerttype", "USER").toString();
    description = "Specifies the type of key store containing the TLS/SSL client certificate for SSL Client Authentication. Choose from a variety of key store formats depending on your platform and certificate source.";
    // The comma-separated names give 18 choices for this property, and the default USER is one of
    // them.
    values = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "SSLClientCertPassword";
    value = tempinfo.getProperty("sslclientcertpassword", "").toString();
    description = "Specifes the password required to access the TLS/SSL client certificate store. Use this property if the selected certificate store type requires a password for access.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "SSLClientCertSubject";
    // With no subject supplied, the wildcard default * is reported.
    value = tempinfo.getProperty("sslclientcertsubject", "*").toString();
    description = "Specifes the subject of the TLS/SSL client certificate to locate it in the certificate store.  Use a comma-separated list of distinguished name fields, such as CN=www.server.com, C=US. The wildcard * selects the first certificate in the store.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "SSLServerCert";
    value = tempinfo.getProperty("sslservercert", "").toString();
    description = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "FirewallAutoDetect";
    value = tempinfo.getProperty("firewallautodetect", "False").toString();
    description = "TBD.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "FirewallType";
    value = tempinfo.getProperty("firewalltype", "NONE").toString();
    description = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
    // Four choices: NONE, TUNNEL, SOCKS4 and SOCKS5. The reported default is NONE.
    values = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "FirewallServer";
    value = tempinfo.getProperty("firewallserver", "").toString();
    description = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "FirewallPort";
    value = tempinfo.getProperty("firewallport", "0").toString();
    description = "Specifies the TCP port to be used for a proxy-based firewall.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "FirewallUser";
    value = tempinfo.getProperty("firewalluser", "").toString();
    description = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "FirewallPassword";
    value = tempinfo.getProperty("firewallpassword", "").toString();
    description = "Specifies the password of the user account authenticating to a proxy-based firewall.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Logfile";
    value = tempinfo.getProperty("logfile", "").toString();
    description = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Verbosity";
    value = tempinfo.getProperty("verbosity", "1").toString();
    description = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "LogModules";
    value = tempinfo.getProperty("logmodules", "").toString();
    description = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "MaxLogFileSize";
    value = tempinfo.getProperty("maxlogfilesize", "100MB").toString();
    description = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "MaxLogFileCount";
    // Defaults such as -1 here and for MaxRows are reported as plain strings; this method never
    // parses or range-checks a value.
    value = tempinfo.getProperty("maxlogfilecount", "-1").toString();
    description = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Location";
    value = tempinfo.getProperty("location", "%APPDATA%\\CData\\CockroachDB Data Provider\\Schema").toString();
    description = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "BrowsableSchemas";
    value = tempinfo.getProperty("browsableschemas", "").toString();
    description = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Tables";
    value = tempinfo.getProperty("tables", "").toString();
    description = "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Views";
    value = tempinfo.getProperty("views", "").toString();
    description = "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "AllowPreparedStatement";
    value = tempinfo.getProperty("allowpreparedstatement", "True").toString();
    description = "Allow the preparation of a query statement before its execution.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "BatchSize";
    value = tempinfo.getProperty("batchsize", "0").toString();
    description = "Specifies the maximum number of rows included in each batch submitted during batch operations.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "ConnectionLifeTime";
    value = tempinfo.getProperty("connectionlifetime", "0").toString();
    description = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "ConnectOnOpen";
    value = tempinfo.getProperty("connectonopen", "False").toString();
    description = "Specifies whether the provider establishes a connection to CockroachDB immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "FetchResultSetMetadata";
    value = tempinfo.getProperty("fetchresultsetmetadata", "false").toString();
    description = "This field sets whether the provider retrieves metadata pertaining to the schema and table name for resultset columns returned by the server.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "IncludeTableTypes";
    value = tempinfo.getProperty("includetabletypes", "False").toString();
    description = "If set to true, the provider will query for the types of individual tables and views.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "MaxRows";
    value = tempinfo.getProperty("maxrows", "-1").toString();
    description = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Other";
    value = tempinfo.getProperty("other", "").toString();
    description = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "PoolIdleTimeout";
    value = tempinfo.getProperty("poolidletimeout", "60").toString();
    description = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "PoolMaxSize";
    value = tempinfo.getProperty("poolmaxsize", "100").toString();
    description = "Specifies the maximum number of connections allowed in the connection pool.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "PoolMinSize";
    value = tempinfo.getProperty("poolminsize", "1").toString();
    description = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "PoolWaitTime";
    value = tempinfo.getProperty("poolwaittime", "60").toString();
    description = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "QueryPassthrough";
    value = tempinfo.getProperty("querypassthrough", "true").toString();
    description = "This option passes the query to the CockroachDB server as is.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Readonly";
    value = tempinfo.getProperty("readonly", "false").toString();
    description = "Toggles read-only access to CockroachDB from the provider.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "RTK";
    // Unlike connect, this method does not consult the static runtimeKey, so RTK reports only a
    // tempinfo or config value.
    value = tempinfo.getProperty("rtk", "").toString();
    description = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "Timeout";
    value = tempinfo.getProperty("timeout", "30").toString();
    description = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "TimeZone";
    value = tempinfo.getProperty("timezone", "").toString();
    description = "The time zone for the current session.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    name = "UseConnectionPooling";
    value = tempinfo.getProperty("useconnectionpooling", "False").toString();
    description = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
    values = "".split(",");
    required = false;
    _lc = name.toLowerCase();
    if(props.containsKey(_lc)) {
      prop = props.get(_lc);
      prop.description = (description);
      prop.name = (name);
      prop.required = (required);
      prop.choices = (values.length == 1 ? null : values);
    }
    else {
      prop = new ProviderProperty(name, value.toString(), required, description, values.length == 1 ? null : values);
    }
    propertyList.add(prop);

    // Converts the holders in list order into new DriverPropertyInfo objects.
    ArrayList<DriverPropertyInfo> propertyInfos = new ArrayList<DriverPropertyInfo>();
    for(int i = 0; i < propertyList.size(); i++) {
      ProviderProperty t = propertyList.get(i);
      String reportedName = t.name;
      // User and Password are reported with one trailing space added to the name, as "User " and
      // "Password "; every other name is reported unchanged.
      if(reportedName.equalsIgnoreCase("user"))
        reportedName += " ";
      else if(reportedName.equalsIgnoreCase("password"))
        reportedName += " ";
      DriverPropertyInfo p = createPropertyInfo(reportedName, t.value, t.required, t.description, t.choices);
      propertyInfos.add(p);
    }
    // Passing a zero-length array lets toArray allocate a result of exactly the list's size.
    return propertyInfos.toArray(new DriverPropertyInfo[0]);
  }

  /**
   * Builds one DriverPropertyInfo per definitions entry while hasMore reports more. Field 0 is the
   * name, 3 the value, 5 the description, 6 the required flag (true when it equals "true" in any
   * case) and 4 the choices.
   */
  private DriverPropertyInfo[] getPropertyInfoFromDefinitions(PropertyDefinitions odaProduct) {
    
    List<DriverPropertyInfo> props = new ArrayList<DriverPropertyInfo>();
    while (odaProduct.hasMore()) {
        String choices = odaProduct.getField(4);

        // A choices field without a comma gives null, so a single option is not offered as a list;
        // "A,B" becomes two choices.
        DriverPropertyInfo p = createPropertyInfo(
        odaProduct.getField(0), 
        odaProduct.getField(3), 
        odaProduct.getField(6).equalsIgnoreCase("true"), 
        odaProduct.getField(5), 
        choices.indexOf(",") > -1 ? choices.split(",") : null);
        props.add(p);
    }
    return props.toArray(new DriverPropertyInfo[props.size()]);
    
  }
  
  /**
   * Copies one caller value from info into cs under lk. Depending on the branch below, the value
   * is stored as an object, stored as text, or replaced by defaultValue; cs is left unchanged when
   * the key is absent and defaultValue is null.
   */
  private static void copyProperty(Hashtable<String, Object> cs, String k, Properties info, String lk, String defaultValue) {
    Object value = info.get(lk);
    // Checked first: when SettingsUtil.isSetting("CustomizedLog", lk) is true, the raw object is
    // stored only if the key is present, and no default is ever applied.
    if(SettingsUtil.isSetting("CustomizedLog",lk)) {
      if (info.containsKey(lk))
        cs.put(lk, value);
    }
    else if (value instanceof InputStream) {
      cs.put(lk, value);
    }
    else if (info.containsKey(lk)) {
      cs.put(lk, value.toString());
    }
    else if (defaultValue != null) {
        cs.put(lk, defaultValue);
    }
  }

  /**
   * Uses the same InputStream rule as copyProperty, but with no presence check and no default.
   * connect uses it for alias products, where every caller property is forwarded.
   */
  private static void putProperty(Hashtable<String, Object> cs, String lk, Object value) {
    if (value instanceof InputStream) {
      cs.put(lk, value);
    }
    else {
      cs.put(lk, value.toString());  
    }
  }

  /**
   * Builds the entry with a null value and then sets value, required, description and choices. A
   * null value stays null instead of becoming text.
   */
  private DriverPropertyInfo createPropertyInfo(String name, String value, boolean required, String description, String[] choices) {
    DriverPropertyInfo dpi = new DriverPropertyInfo(name, null);
    dpi.value = value != null ? value.toString() : null;
    dpi.required = required;
    dpi.description = description;
    dpi.choices = choices;
    return dpi;    
  }
  
  @Override
  public boolean jdbcCompliant() { 
    // Reports that this driver does not claim full JDBC compliance.
    return false ; 
  }

  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException { 
    // Any call always gets SQLFeatureNotSupportedException instead of a logger.
    throw new SQLFeatureNotSupportedException("Not supported yet."); 
  }
  /**
   * Mutable holder used only inside getPropertyInfo. Its name, description, required flag and
   * choices are overwritten in place when a config entry matches a reported property; value is set
   * only by the constructor. As a non-static inner class, each holder is tied to a driver
   * instance.
   */
  class ProviderProperty {
    public String name;
    public String value;
    public boolean required;
    public String description;
    public String[] choices;

    public ProviderProperty(String n, String v, boolean r, String d, String[] c) {
      name = n;
      value = v;
      required = r;
      description = d;
      choices = c;
    }
  }
  /**
   * Shared by all instances and read on each connect call, so it must be set before connecting to
   * apply. A non-empty rtk from the caller or the config takes precedence over it.
   */
  public static String runtimeKey;
}
