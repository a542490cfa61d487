package net.ixrovex.swarmhandler.handler;

/**
 * Contract for a swarmhandler command handler; every method takes and returns plain Object, so
 * callers must know the concrete types each implementation uses.
 */
public interface Handler {
  
  // swarmhandler handler function
  public Object parse(Object input);
  
  // Get a commands metadata.  e.g., documentation, usage
  public Object handlerhelp(); 
  
  // Get the string representation of the handler name
  public Object handlername(); 
  
  // Get the complete list of commands
  public Object handlercommands();  

}
